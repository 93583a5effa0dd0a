/*
 * Handles taps on the cover switch row. When the stored switch flag is on, it resets the screen to
 * the off state and logs the close; otherwise it opens the calculator setting screen.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.view.View;

import com.elsalia.dualaccou.business.profile.ProfileClickListener;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class SettingClickListener implements ProfileClickListener {
    final HideAwaySettingActivity activity;

    SettingClickListener(HideAwaySettingActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        boolean toggleStatus = LocalSettings.getInstance().getBoolean("key_calcul_switch_status");
        if (toggleStatus) {
            activity.resetSettingState();
            AnalyticsHelper.logEvent(activity, "coversetting", "close");
        } else {
            activity.openCalculatorSetting();
        }
    }
}
