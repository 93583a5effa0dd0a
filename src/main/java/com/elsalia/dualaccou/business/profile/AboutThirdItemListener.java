package com.elsalia.dualaccou.business.profile;

import android.view.View;

/**
 * Hands a click straight to the activity's openOfficialSite.
 */
final class AboutThirdItemListener implements ProfileClickListener {

  final AboutActivity activity;

  AboutThirdItemListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openOfficialSite();
  }
}
