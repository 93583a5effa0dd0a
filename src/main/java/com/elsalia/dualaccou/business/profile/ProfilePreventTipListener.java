/*
 * On click, opens the prevent-uninstall screen and sets key_prevent_tip to true before calling
 * onTipsViewClicked, so the flag is already stored when that method runs.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

import com.elsalia.dualaccou.client.local.LocalSettings;

final class ProfilePreventTipListener implements ProfileClickListener {

  final ProfileRecyclerView view;

  ProfilePreventTipListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    view.gotoPreventUninstall();
    LocalSettings.getInstance().putBoolean("key_prevent_tip", true);
    view.onTipsViewClicked();
  }
}
