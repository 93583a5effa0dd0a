/*
 * Persists the never-hide checkbox state to LocalSettings under "hide_never" on every toggle, both
 * on and off, and logs the "dia_never" event only when it becomes checked.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class NeverHideCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final AddHideBaseActivity activity;

    NeverHideCheckListener(AddHideBaseActivity addHideBaseActivity) {
        activity = addHideBaseActivity;
    }

    @Override
    public void onCheckedChanged(
            android.widget.CompoundButton buttonView, boolean isChecked) {
        LocalSettings.getInstance().putBoolean(
                "hide_never", isChecked);
        // Unchecking clears the setting silently, with no analytics event.
        if (isChecked) {
            AnalyticsHelper.logEvent(activity,
                    "afterhide_GP", "dia_never");
        }
    }

}
