/*
 * Handles the confirm button of the final dialog in HideMarketInstallerActivity: logs a
 * creatover/diaok analytics event, closes the dialog and finishes the activity.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final HideMarketInstallerActivity activity;

    ConfirmDialogListener(HideMarketInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AnalyticsHelper.logEvent(activity, "creatover", "diaok");
        // Dismisses only a dialog that exists and is showing; finish still runs either way.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.finish();
    }
}
