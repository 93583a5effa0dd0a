/*
 * Handler for the single button of the custom dialog shown in state type 0. It defers the update
 * through remindLater and finishes the activity, which matches what Back does in that state.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

final class RemindLaterListener implements DialogInterface.OnClickListener {

    /**
     * Activity context.
     */
    final UpdateActivity activity;

    /**
     * Constructor.
     * 
     * @param iActivity
     *            The UpdateActivity.
     */
    RemindLaterListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateInfo.remindLater();
        activity.finish();
    }
}
