/*
 * Passes a click on an album grid item to the adapter's listener, along with the item view, the
 * folder and the position captured at bind time.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

final class ItemClickDispatcher implements View.OnClickListener {
    final AlbumGridAdapter adapter;
    final ItemViewHolder holder;
    final FolderItem folder;
    final int position;

    ItemClickDispatcher(AlbumGridAdapter adapter, ItemViewHolder holder, FolderItem folder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = folder;
        this.position = position;
    }

    public void onClick(View v) {
        // onItemClickListener is read when the click happens and must be non-null at that point.
        adapter.onItemClickListener.onItemClick(holder.itemView, folder, position);
    }
}
