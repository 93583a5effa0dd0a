/*
 * Dialog button handler whose only action is logging the "afterhide_GP"/"dia_ok" analytics event
 * against the AddHideBaseActivity it was built with.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class OkDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final AddHideBaseActivity activity;

    OkDialogClickListener(AddHideBaseActivity addHideBaseActivity) {
        activity = addHideBaseActivity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        AnalyticsHelper.logEvent(activity, "afterhide_GP",
                "dia_ok");
    }
}
