/*
 * Dialog button handler that opens HomeTabActivity from the given AddHideBaseActivity and then
 * logs the "afterhide_GP"/"dia_home" event; the calling activity is not finished here.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class HomeDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final AddHideBaseActivity activity;

    HomeDialogClickListener(AddHideBaseActivity addHideBaseActivity) {
        activity = addHideBaseActivity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        android.content.Intent localIntent = new android.content.Intent(activity,
                HomeTabActivity.class);
        activity.startActivity(localIntent);
        AnalyticsHelper.logEvent(activity,
                "afterhide_GP", "dia_home");
    }
}
