/*
 * When the finish callback fires, it opens AboutActivity with the recycler view's context.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.business.home.OnFinishListener;

final class ProfileAboutWrapper implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileAboutWrapper(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    AboutActivity.start(view.mContext);
  }
}
