/*
 * Turns the feature on or off from a settings switch. Checking it starts the ScreenStateManager
 * singleton, stores false under "pstep_closed" and logs "open". Unchecking it stops the manager,
 * stores true and logs "close", so the stored flag is always the inverse of the switch state.
 */
package com.elsalia.dualaccou.business.pstep;

import android.widget.CompoundButton;

import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class PStepSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final PStepSettingActivity activity;

	PStepSwitchListener(PStepSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			ScreenStateManager.getInstance().start();
			LocalSettings.getInstance().putBoolean("pstep_closed", false);
			AnalyticsHelper.logEvent(activity, "touchsetting", "open");
		} else {
			ScreenStateManager.getInstance().stop();
			LocalSettings.getInstance().putBoolean("pstep_closed", true);
			AnalyticsHelper.logEvent(activity, "touchsetting", "close");
		}
	}
}
