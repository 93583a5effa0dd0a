/*
 * Makes a tap anywhere on a whitelist row act like a tap on its checkbox.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.view.View;

final class RowClickListener implements View.OnClickListener {
    final WhiteListAdapter adapter;
    final WhiteListViewHolder holder;

    RowClickListener(WhiteListAdapter whiteListAdapter, WhiteListViewHolder whiteListViewHolder) {
        this.adapter = whiteListAdapter;
        this.holder = whiteListViewHolder;
    }

    public void onClick(View view) {
        // performClick toggles the box and so fires its WhiteListCheckListener.
        this.holder.checkBox.performClick();
    }
}
