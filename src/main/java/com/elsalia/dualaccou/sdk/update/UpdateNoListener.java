/*
 * Cancel-button handler of the choice dialog for update modes 0 and 1. It cancels the pending
 * update through cancelUpdate, logs an updatedia/no analytics event and finishes the activity,
 * leaving the app running.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class UpdateNoListener implements DialogInterface.OnClickListener {

    /**
     * Owning activity.
     */
    final UpdateActivity activity;

    /**
     * Constructor.
     * 
     * @param iActivity
     *            The UpdateActivity.
     */
    UpdateNoListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateInfo.cancelUpdate();
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "updatedia", "no");
        activity.finish();
    }
}
