package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

/**
 * Listener on close button of update notification.
 */
final class CloseListener implements DialogInterface.OnClickListener {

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
    CloseListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Got-it button of the no-update notice. It finishes only this activity and records
        // nothing.
        activity.finish();
    }
}
