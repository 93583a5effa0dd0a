/*
 * When the finish callback fires, opens a fixed Facebook page through BrowserUtils using the
 * ProfileRecyclerView's context; nothing else on the view is read.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.business.home.OnFinishListener;
import com.elsalia.dualaccou.business.web.BrowserUtils;

final class ProfileFacebookClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileFacebookClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    BrowserUtils.openUrl("https://www.facebook.com/exampleapps", view.mContext);
  }
}
