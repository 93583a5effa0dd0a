/*
 * Dialog button handler for the uninstall confirmation that dismisses the activity's dialog, asks
 * the activity to uninstall the app, then logs an analytics event.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.DialogInterface;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class PreventUninstallConfirmListener implements DialogInterface.OnClickListener {
    final PreventUninstallActivity activity;

    PreventUninstallConfirmListener(PreventUninstallActivity preventUninstallActivity) {
        activity = preventUninstallActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.confirmDialog.dismiss();
        activity.uninstallApp();
        // The event is logged only after uninstallApp returns, so it is not recorded if that call
        // throws.
        AnalyticsHelper.logEvent(activity, "uninstallprotect", "uninstall_yes");
    }
}
