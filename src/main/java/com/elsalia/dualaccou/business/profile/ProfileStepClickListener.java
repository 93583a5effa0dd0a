/*
 * When the finish callback fires, opens PStepSettingActivity from the view's context with
 * FLAG_ACTIVITY_NEW_TASK, which a start from a non-Activity context requires.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Intent;

import com.elsalia.dualaccou.business.home.OnFinishListener;
import com.elsalia.dualaccou.business.pstep.PStepSettingActivity;

final class ProfileStepClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileStepClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    Intent intent = new Intent(view.mContext, PStepSettingActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    view.mContext.startActivity(intent);
  }
}
