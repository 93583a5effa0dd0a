/*
 * Handles the No answer of the delete confirmation. It logs a delete_no event and resets the
 * fragment's drag state for the row, leaving the app in place.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final RecyclerView.ViewHolder holder;

    DeleteCancelClickListener(HomeFragment homeFragment, RecyclerView.ViewHolder viewHolder) {
        this.fragment = homeFragment;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AnalyticsHelper.logEvent(fragment.getAppContext(), "appdeletetimes", "delete_no");
        fragment.resetDragState(this.holder);
    }
}
