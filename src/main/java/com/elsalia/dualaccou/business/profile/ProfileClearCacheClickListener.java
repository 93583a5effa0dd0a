/*
 * When the finish callback fires, calls FeatureChecker.clearCache; the held ProfileRecyclerView is
 * kept but never read.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.core.FeatureChecker;
import com.elsalia.dualaccou.business.home.OnFinishListener;

final class ProfileClearCacheClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileClearCacheClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    FeatureChecker.clearCache();
  }
}
