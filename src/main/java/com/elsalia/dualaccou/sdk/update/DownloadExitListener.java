/*
 * Click handler for the download button of the warning dialog shown for update modes other than 0
 * and 1. It records update choice 1, asks PrivateApp to exit the app and then finishes the
 * UpdateActivity. Unlike DownloadListener, it logs no analytics event.
 */
package com.elsalia.dualaccou.sdk.update;

import android.content.DialogInterface;

import com.elsalia.dualaccou.PrivateApp;

final class DownloadExitListener implements DialogInterface.OnClickListener {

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
    DownloadExitListener(final UpdateActivity iActivity) {
        activity = iActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateInfo.applyUpdateChoice(1);
        PrivateApp.getInstance().exitApp();
        activity.finish();
    }
}
