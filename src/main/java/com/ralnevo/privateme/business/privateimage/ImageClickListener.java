/*
 * Each listener is bound to one tile's file, holder and position. In selection mode, the selection
 * set in parentView is updated first and the tile's four views are then set to match it.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

/**
 * Tap on a grid tile: in selection mode it toggles the image's selection, otherwise it is passed
 * to the adapter's item click listener.
 */
final class ImageClickListener implements View.OnClickListener {
    final ImageSelectAdapter owner;
    final ImageSelectView parentView;
    final PmImageFile file;
    final ImageSelectViewHolder holder;
    final int position;

    ImageClickListener(ImageSelectAdapter owner, ImageSelectView parentView, PmImageFile file, ImageSelectViewHolder holder, int position, String path) {
        this.owner = owner;
        this.parentView = parentView;
        this.file = file;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Outside selection mode, nothing on the tile changes, and the click is dropped when no
        // item listener is set.
        if (!parentView.inSelectionMode()) {
            if (owner.itemClickListener != null) {
                owner.itemClickListener.onItemClick(v, file, position);
            }
            return;
        }
        // A file flagged permissionDeny can never be selected. Its tile state is left as it was
        // and only the view's listener is told.
        if (file.permissionDeny) {
            if (parentView.mListener != null) {
                parentView.mListener.onPermissionDeny();
            }
            return;
        }
        // The new state is the inverse of the file's current membership in the selection.
        boolean selected = !parentView.isSelected(file);
        if (selected) {
            parentView.select(file);
        } else {
            parentView.deselect(file);
        }
        holder.selectionMark.setSelected(selected);
        holder.thumbnail.setSelected(selected);
        holder.selectedBorder.setSelected(selected);
        // The icon is made GONE rather than only hidden, while the other three views switch
        // through their selected state.
        holder.selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
