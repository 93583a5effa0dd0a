/*
 * Later-button handler of the warning dialog for update modes other than 0 and 1. It records
 * update choice 0, asks PrivateApp to exit the app and then finishes the UpdateActivity.
 * DownloadExitListener differs only in recording choice 1.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

import com.elsalia.dualaccou.PrivateApp;

final class LaterExitListener implements DialogInterface.OnClickListener {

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
    LaterExitListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateInfo.applyUpdateChoice(0);
        PrivateApp.getInstance().exitApp();
        activity.finish();
    }
}
