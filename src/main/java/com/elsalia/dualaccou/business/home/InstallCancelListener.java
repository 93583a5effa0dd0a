/*
 * Handles the decline button of the market install dialog: logs creatbymarket/diano, dismisses the
 * dialog if it is showing and finishes HideMarketInstallerActivity, so no install starts.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class InstallCancelListener implements DialogInterface.OnClickListener {
    final HideMarketInstallerActivity activity;

    InstallCancelListener(HideMarketInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AnalyticsHelper.logEvent(activity, "creatbymarket", "diano");
        // The showing check keeps dismiss off a dialog that is already gone; finish runs
        // regardless.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.finish();
    }
}
