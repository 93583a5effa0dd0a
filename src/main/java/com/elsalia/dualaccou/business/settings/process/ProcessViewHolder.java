/*
 * Holds the views of one task manager row for ProcessAdapter: icon, label, memory size, kill
 * button, divider and footer.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

final class ProcessViewHolder extends RecyclerView.ViewHolder {
    View dividerView;
    View footerView;
    ImageView iconView;
    TextView labelView;
    /**
     * Carries the row's ProcessEntry as its tag; its parent is the view that
     * ProcessSettingActivity animates away.
     */
    View killButton;
    TextView memoryView;

    public ProcessViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(R.id.process_item_icon);
        this.labelView = (TextView) view.findViewById(R.id.process_item_label);
        this.memoryView = (TextView) view.findViewById(R.id.process_item_memory);
        this.killButton = view.findViewById(R.id.process_item_kill);
        this.dividerView = view.findViewById(R.id.process_item_divider);
        this.footerView = view.findViewById(R.id.process_item_footer);
    }
}
