/*
 * Handles a click on the lock item. With key_lock_switch on, it flips the item's arrow checkbox,
 * clearing the stored lock password when the box was checked, then calls disableLockOptions; with
 * the switch off it opens the password question instead.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

import com.elsalia.dualaccou.client.local.LocalSettings;

final class LockItemClickListener implements ProfileClickListener {

  final LockSettingActivity activity;

  LockItemClickListener(LockSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    // click lock item status
    if (LocalSettings.getInstance().getBoolean("key_lock_switch")) {
      if (v instanceof ProfileOptionItemView) {
        ProfileOptionItemView item = (ProfileOptionItemView) v;
        if (item.getArrowCheckBoxStatus()) {
          LocalSettings.getInstance().putString("key_lock_password", null);
        }
        item.setArrowCheckBox(!item.getArrowCheckBoxStatus());
      }
      activity.disableLockOptions();
    } else {
      activity.openPassQuestion();
    }
  }
}
