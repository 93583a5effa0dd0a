/*
 * Caches the views of one list row, found by id once when the row is created, and fills in its
 * title and icon on each bind.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

class AppViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public View dividerView;
    public ImageView actionView;
    public ImageView badgeView;

    /**
     * findViewById gives null for any id the inflated layout lacks; of these fields, bind checks
     * only iconView for null.
     */
    AppViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.appChooserItemTitle);
        this.iconView = (ImageView) itemView.findViewById(R.id.appChooserItemIcon);
        this.dividerView = itemView.findViewById(R.id.appChooserDivider);
        this.actionView = (ImageView) itemView.findViewById(R.id.appChooserAction);
        this.badgeView = (ImageView) itemView.findViewById(R.id.appChooserVia);
    }

    public void bind(String title, Drawable icon) {
        this.titleView.setText(title);
        // A null icon clears the image, so a recycled row never keeps the previous app's icon.
        if (this.iconView != null) {
            this.iconView.setImageDrawable(icon);
        }
    }

    @Override
    public String toString() {
        return this.titleView.getText().toString();
    }
}
