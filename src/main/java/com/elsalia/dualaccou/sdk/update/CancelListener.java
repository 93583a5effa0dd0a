/*
 * Dialog button handler that closes the owning UpdateActivity on click, without recording any
 * update choice; the exit-confirmation dialog uses it for its second button.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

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
    CancelListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
