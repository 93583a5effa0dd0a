package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.business.home.OnFinishListener;
import com.elsalia.dualaccou.business.settings.notification.NotificationSettingActivity;

/**
 * On finish, opens the screen through NotificationSettingActivity.startPrivacyPolicy.
 */
final class ProfileNotificationClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileNotificationClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    NotificationSettingActivity.startPrivacyPolicy(view.mContext);
  }
}
