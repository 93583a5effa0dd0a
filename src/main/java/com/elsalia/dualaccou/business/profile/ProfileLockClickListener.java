/*
 * When the finish callback fires, starts LockSettingActivity from the view's context;
 * FLAG_ACTIVITY_NEW_TASK lets that start work even when the context is not an Activity.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Intent;

import com.elsalia.dualaccou.business.home.OnFinishListener;

final class ProfileLockClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileLockClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    Intent lock = new Intent(view.mContext, LockSettingActivity.class);
    lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    view.mContext.startActivity(lock);
  }
}
