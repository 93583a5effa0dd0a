/*
 * Forwards each click to gotoSpeedWhiteList on the held ProfileRecyclerView, whichever view was
 * clicked.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class ProfileWhiteListListener implements ProfileClickListener {

  final ProfileRecyclerView view;

  ProfileWhiteListListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    view.gotoSpeedWhiteList();
  }
}
