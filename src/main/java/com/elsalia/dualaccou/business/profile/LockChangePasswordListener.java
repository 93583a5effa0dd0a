/*
 * Forwards each click to the held LockSettingActivity's changePassword, whichever view was
 * clicked.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class LockChangePasswordListener implements ProfileClickListener {

  final LockSettingActivity activity;

  LockChangePasswordListener(LockSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.changePassword();
  }
}
