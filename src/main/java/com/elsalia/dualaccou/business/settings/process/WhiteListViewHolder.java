package com.elsalia.dualaccou.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one white-list row.
 */
class WhiteListViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public ImageView iconView;
    public View footerView;
    public View dividerView;
    public TextView summaryView;
    public TextView nameView;

    public WhiteListViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(2131689713);
        this.nameView = (TextView) view.findViewById(2131689714);
        this.summaryView = (TextView) view.findViewById(2131689715);
        this.checkBox = (CheckBox) view.findViewById(2131689716);
        this.dividerView = view.findViewById(2131689718);
        this.footerView = view.findViewById(2131689717);
    }
}
