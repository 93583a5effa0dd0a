/*
 * Click handler for the download button of the choice dialog shown when the update mode is neither
 * 0 nor 1. It records update choice 1, logs an updatedia/download analytics event and finishes the
 * UpdateActivity, leaving the app running.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class DownloadListener implements DialogInterface.OnClickListener {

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
    DownloadListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateInfo.applyUpdateChoice(1);
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "updatedia", "download");
        activity.finish();
    }
}
