/*
 * Forwards each click to the held LockSettingActivity's protectQuestion, whichever view was
 * clicked.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class LockProtectQuestionListener implements ProfileClickListener {

  final LockSettingActivity activity;

  LockProtectQuestionListener(LockSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.protectQuestion();
  }
}
