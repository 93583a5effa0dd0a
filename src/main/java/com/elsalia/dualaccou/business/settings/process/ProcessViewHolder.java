package com.elsalia.dualaccou.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one running-package row.
 */
final class ProcessViewHolder extends RecyclerView.ViewHolder {
    View dividerView;
    View footerView;
    ImageView iconView;
    TextView labelView;
    View killButton;
    TextView memoryView;

    public ProcessViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(2131689914);
        this.labelView = (TextView) view.findViewById(2131689916);
        this.memoryView = (TextView) view.findViewById(2131689917);
        this.killButton = view.findViewById(2131689915);
        this.dividerView = view.findViewById(2131689918);
        this.footerView = view.findViewById(2131689919);
    }
}
