/*
 * Saves the switch's new checked state under key_lock_switch on each change; LockItemClickListener
 * reads that key to choose its branch. The held activity is never used.
 */
package com.elsalia.dualaccou.business.profile;

import android.widget.CompoundButton;

import com.elsalia.dualaccou.client.local.LocalSettings;

final class LockSwitchListener implements CheckedChangeListener {

  final LockSettingActivity activity;

  LockSwitchListener(LockSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    LocalSettings.getInstance().putBoolean("key_lock_switch", isChecked);
  }
}
