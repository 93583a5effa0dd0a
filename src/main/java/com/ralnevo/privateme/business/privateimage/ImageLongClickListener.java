/*
 * Starts selection mode from a long press on a grid item. Unless the item is already selected or
 * marked permissionDeny, it notifies the select view's listener, enters selection mode, selects
 * the file and marks the holder's views as selected.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

final class ImageLongClickListener implements View.OnLongClickListener {

    final ImageSelectAdapter owner;
    final ImageSelectViewHolder holder;
    final ImageSelectView parentView;
    final PmImageFile file;

    ImageLongClickListener(ImageSelectAdapter imageSelectAdapter, ImageSelectView parentView, PmImageFile data, ImageSelectViewHolder holder) {
        this.owner = imageSelectAdapter;
        this.parentView = parentView;
        this.file = data;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.parentView.isSelected(this.file)) {
            // Returning false leaves the press unconsumed, so the view's normal click handling
            // still runs for an item that is already selected.
            return false;
        }
        if (!this.file.permissionDeny) {
            if (owner.selectView.mListener != null) {
                owner.selectView.mListener.onLongClick();
            }
            parentView.enterSelectionMode();
            parentView.select(this.file);
            this.holder.selectionMark.setSelected(true);
            this.holder.thumbnail.setSelected(true);
            this.holder.selectedBorder.setSelected(true);
            this.holder.selectedIcon.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
