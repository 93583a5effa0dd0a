/*
 * OK-button handler of the choice dialog for update modes 0 and 1. It applies the dialog's mode as
 * the update choice, logs an updatedia/yes event and finishes the activity.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class UpdateYesListener implements DialogInterface.OnClickListener {

    /**
     * Owning activity.
     */
    final UpdateActivity activity;
    /**
     * The update mode read from UpdateInfo when the dialog was built, passed unchanged to
     * applyUpdateChoice.
     */
    final int type;

    /**
     * Constructor.
     * 
     * @param iActivity
     *            The UpdateActivity.
     * @param iType
     *            The choice type.
     */
    UpdateYesListener(final UpdateActivity iActivity, final int iType) {
        activity = iActivity;
        type = iType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateInfo.applyUpdateChoice(type);
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "updatedia", "yes");
        activity.finish();
    }
}
