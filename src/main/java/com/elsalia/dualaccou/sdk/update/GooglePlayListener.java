/*
 * Handler for the first button, labelled with short_confirm_later, of the choice dialog for update
 * modes other than 0 and 1. It records update choice 0, logs an updatedia/gp analytics event and
 * finishes the UpdateActivity without exiting the app.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class GooglePlayListener implements DialogInterface.OnClickListener {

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
    GooglePlayListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateInfo.applyUpdateChoice(0);
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "updatedia", "gp");
        activity.finish();
    }
}
