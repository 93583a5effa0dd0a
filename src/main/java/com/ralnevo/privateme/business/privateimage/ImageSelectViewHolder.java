/*
 * Keeps the views of one grid cell, looked up once by id when the holder is built, so each bind
 * only updates them. The adapter changes the selection overlays and the top margin of the square
 * container.
 */
package com.ralnevo.privateme.business.privateimage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.elsalia.dualaccou.R;

public class ImageSelectViewHolder extends RecyclerView.ViewHolder {
    public SquareRelativeLayout itemLayout;
    public ImageView thumbnail;
    public ImageView selectionMark;
    public ImageView selectedBorder;
    public ImageView selectedIcon;

    public ImageSelectViewHolder(View itemView) {
        super(itemView);
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        selectionMark = (ImageView) itemView.findViewById(R.id.selection_mark);
        selectedBorder = (ImageView) itemView.findViewById(R.id.select_border);
        selectedIcon = (ImageView) itemView.findViewById(R.id.selected_icon);
        // The cast requires item_layout to be a SquareRelativeLayout in the layout, or the
        // constructor throws ClassCastException.
        itemLayout = (SquareRelativeLayout) itemView.findViewById(R.id.item_layout);
    }
}
