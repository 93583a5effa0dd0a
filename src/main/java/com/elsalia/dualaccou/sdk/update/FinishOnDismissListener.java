/*
 * Finishes the UpdateActivity whenever the choice dialog for update modes other than 0 and 1 is
 * dismissed, so leaving that dialog by any route ends the screen.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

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
    FinishOnDismissListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any throwable from finish is caught and dropped here.
        try {
            activity.finish();
        } catch (Throwable ex) {
        }
    }
}
