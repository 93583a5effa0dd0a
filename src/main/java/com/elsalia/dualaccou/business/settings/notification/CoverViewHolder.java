/*
 * Holds the thumbnail and selection badge views of one cover grid cell; CoverAdapter fills them on
 * each bind.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.elsalia.dualaccou.R;

class CoverViewHolder extends RecyclerView.ViewHolder {

    ImageView thumbnail;
    ImageView selectedBadge;

    public CoverViewHolder(View itemView) {
        super(itemView);
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        selectedBadge = (ImageView) itemView.findViewById(R.id.cover_selected);
    }
}
