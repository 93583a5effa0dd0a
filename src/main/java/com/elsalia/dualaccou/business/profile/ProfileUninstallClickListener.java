/*
 * When the finish callback fires, starts PreventUninstallActivity with the source tag
 * from_setting; the view is used only for its context.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.business.home.OnFinishListener;

final class ProfileUninstallClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileUninstallClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    PreventUninstallActivity.start(view.mContext, "from_setting");
  }
}
