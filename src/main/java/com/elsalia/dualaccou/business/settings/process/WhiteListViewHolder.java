/*
 * Holds the views of one whitelist row for WhiteListAdapter: icon, name, summary, checkbox,
 * divider and footer.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

class WhiteListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Its listener is replaced on each bind; RowClickListener forwards row taps to it.
     */
    public CheckBox checkBox;
    public ImageView iconView;
    public View footerView;
    public View dividerView;
    /**
     * Hidden with GONE when the app is neither whitelisted nor running.
     */
    public TextView summaryView;
    public TextView nameView;

    public WhiteListViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(R.id.white_list_item_icon);
        this.nameView = (TextView) view.findViewById(R.id.white_list_item_name);
        this.summaryView = (TextView) view.findViewById(R.id.white_list_item_summary);
        this.checkBox = (CheckBox) view.findViewById(R.id.white_list_item_check);
        this.dividerView = view.findViewById(R.id.white_list_item_divider);
        this.footerView = view.findViewById(R.id.white_list_item_footer);
    }
}
