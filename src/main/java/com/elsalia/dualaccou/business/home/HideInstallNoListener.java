/*
 * Handles the negative button of the hide-install dialog. It logs the refusal and finishes the
 * activity, then logs further events whose labels depend on fromHome: one event on the home path
 * and three otherwise.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class HideInstallNoListener
        implements DialogInterface.OnClickListener {
    final HideInstallDownloadActivity activity;
    HideInstallNoListener(HideInstallDownloadActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsHelper.logEvent(this.activity, "creatbymarket", "diano");
        // finish only schedules the close, so the logging that follows can still use the activity
        // as its context.
        this.activity.finish();
        if(this.activity.fromHome) {
            AnalyticsHelper.logEvent(this.activity, "hidedia_GP", "pm_no");
        } else {
            AnalyticsHelper.logEvent(this.activity, "hidedia_GP", "out_no");
            AnalyticsHelper.logEvent(this.activity, "hidedia_GP", "market_no");
            AnalyticsHelper.logEvent(this.activity, "laterhidegp", "later");
        }

    }
}
