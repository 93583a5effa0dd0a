/*
 * When the finish callback fires, asks the host activity to show the share screen if that host is
 * a HomeTabActivity. With no host, or a host of any other type, it only writes a log line.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.business.home.HomeTabActivity;
import com.elsalia.dualaccou.business.home.OnFinishListener;
import com.elsalia.dualaccou.helper.utils.LogUtils;

final class ProfileHomeClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileHomeClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    if (view.mHostActivity != null && view.mHostActivity instanceof HomeTabActivity) {
      ((HomeTabActivity) view.mHostActivity).showSharePrivateMe();
    } else {
      LogUtils.info("ProfileRecyclerView", "mHostActivity IS NULL!");
    }
  }
}
