/*
 * Holds the icon, name and action views of one app row plus the AppModel bound to it.
 * AppListAdapter sets app in onBindViewHolder and reads it again when a popup choice is made.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;

class AppViewHolder extends RecyclerView.ViewHolder {

    AppModel app;
    ImageView icon;
    TextView nameView;
    TextView actionView;

    public AppViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        nameView = (TextView) itemView.findViewById(R.id.name);
        actionView = (TextView) itemView.findViewById(R.id.action);
    }
}
