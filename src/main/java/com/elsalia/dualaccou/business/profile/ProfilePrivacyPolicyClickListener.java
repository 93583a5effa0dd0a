/*
 * Keeps the ProfileRecyclerView only to reach its mContext, which is read when onFinished runs
 * rather than at construction.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.business.home.OnFinishListener;
import com.elsalia.dualaccou.business.settings.notification.NotificationSettingActivity;

/**
 * On finish, opens the privacy policy through NotificationSettingActivity.startPrivacyPolicy.
 */
final class ProfilePrivacyPolicyClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfilePrivacyPolicyClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    NotificationSettingActivity.startPrivacyPolicy(view.mContext);
  }
}
