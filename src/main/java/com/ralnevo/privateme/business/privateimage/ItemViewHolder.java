/*
 * Holds one album tile's cover, name and count views, so binding can set them without searching
 * the view tree again.
 */
package com.ralnevo.privateme.business.privateimage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

/**
 * Album tile views, looked up once per inflated tile.
 */
class ItemViewHolder extends RecyclerView.ViewHolder {
    ImageView cover;
    TextView name;
    TextView count;

    ItemViewHolder(View itemView) {
        super(itemView);
        // An id missing from the tile layout leaves that field null.
        cover = (ImageView) itemView.findViewById(R.id.album_cover);
        name = (TextView) itemView.findViewById(R.id.album_name);
        count = (TextView) itemView.findViewById(R.id.album_count);
    }
}
