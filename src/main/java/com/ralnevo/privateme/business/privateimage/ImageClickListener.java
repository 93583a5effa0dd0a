package com.ralnevo.privateme.business.privateimage;

import android.view.View;

/**
 * Tap on a grid tile: in selection mode it toggles the image's selection, otherwise it is passed
 * to the adapter's item click listener.
 */
final class ImageClickListener implements View.OnClickListener {
    final ImageSelectAdapter owner;
    final ImageSelectView imageView;
    final PmImageFile file;
    final ImageSelectViewHolder holder;
    final int position;

    ImageClickListener(ImageSelectAdapter owner, ImageSelectView parentView, PmImageFile file, ImageSelectViewHolder holder, int position, String path) {
        this.owner = owner;
        this.imageView = parentView;
        this.file = file;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!imageView.inSelectionMode()) {
            if (owner.progressListener != null) {
                owner.progressListener.onItemClick(v, file, position);
            }
            return;
        }
        if (file.permissionDeny) {
            if (imageView.mListener != null) {
                imageView.mListener.onPermissionDeny();
            }
            return;
        }
        boolean selected = !imageView.isSelected(file);
        if (selected) {
            imageView.select(file);
        } else {
            imageView.deselect(file);
        }
        holder.selectionMark.setSelected(selected);
        holder.thumbnail.setSelected(selected);
        holder.selectedBorder.setSelected(selected);
        holder.selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
