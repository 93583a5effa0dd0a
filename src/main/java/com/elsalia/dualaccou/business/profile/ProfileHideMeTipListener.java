/*
 * On click, opens the protect-private-me screen and sets key_hideme_tip to true before calling
 * onTipsViewClicked, so the flag is already stored when that method runs.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

import com.elsalia.dualaccou.client.local.LocalSettings;

final class ProfileHideMeTipListener implements ProfileClickListener {

  final ProfileRecyclerView view;

  ProfileHideMeTipListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    view.gotoProtectPrivateMe();
    LocalSettings.getInstance().putBoolean("key_hideme_tip", true);
    view.onTipsViewClicked();
  }
}
