/*
 * Finish callback that does nothing when fired; the ProfileRecyclerView it holds is never read.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.business.home.OnFinishListener;

final class ProfileNoopClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileNoopClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
  }
}
