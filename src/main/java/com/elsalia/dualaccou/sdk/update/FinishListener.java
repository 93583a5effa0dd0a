package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

/**
 * Listener on finish button of update notification.
 */
final class FinishListener implements DialogInterface.OnClickListener {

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
    FinishListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes only this activity and records no update choice. The app keeps running.
        activity.finish();
    }
}
