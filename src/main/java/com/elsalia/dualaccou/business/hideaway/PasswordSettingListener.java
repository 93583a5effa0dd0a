/*
 * Click handler for the password option. It starts CalculatorSettingActivity with the
 * "setting_modify_pass" value, using the owning activity as the launch context.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.view.View;

import com.elsalia.dualaccou.business.profile.ProfileClickListener;

final class PasswordSettingListener implements ProfileClickListener {
    final HideAwaySettingActivity activity;

    PasswordSettingListener(HideAwaySettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.elsalia.dualaccou.business.profile.ProfileClickListener
    public void onClick(View view) {
        CalculatorSettingActivity.start(activity, "setting_modify_pass");
    }
}
