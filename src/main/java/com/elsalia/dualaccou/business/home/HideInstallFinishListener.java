/*
 * On click, opens HomeTabActivity from the hide-install activity and logs an analytics event. The
 * current activity is not finished here.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Intent;

import com.elsalia.dualaccou.business.view.ClickCallback;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class HideInstallFinishListener
        implements ClickCallback {
    final HideInstallDownloadActivity activity;
    HideInstallFinishListener(HideInstallDownloadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick() {
        Intent intent = new Intent(this.activity, HomeTabActivity.class);
        this.activity.startActivity(intent);
        AnalyticsHelper.logEvent(this.activity, "afterhide_GP", "toast_home");
    }
}
