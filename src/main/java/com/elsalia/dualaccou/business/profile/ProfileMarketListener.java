package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class ProfileMarketListener implements ProfileClickListener {

  final ProfileRecyclerView view;

  ProfileMarketListener(ProfileRecyclerView view) {
    this.view = view;
  }

  /**
   * Hands a click straight to gotoPrivateMarketChange on the view.
   */
  @Override
  public void onClick(View v) {
    view.gotoPrivateMarketChange();
  }
}
