/*
 * When the finish callback fires, starts HideAwaySettingActivity from the view's context. Only if
 * the view has a host activity is the transition replaced by a slide animation; otherwise the
 * default transition plays.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.hideaway.HideAwaySettingActivity;
import com.elsalia.dualaccou.business.home.OnFinishListener;

final class ProfileHideAwayClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileHideAwayClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    HideAwaySettingActivity.start(view.mContext);
    if (view.mHostActivity != null) {
      view.mHostActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left2);
    }
  }
}
