package com.elsalia.dualaccou.business.profile;

import android.view.View;

/**
 * Hands a click straight to the activity's openOfficialSite.
 */
final class AboutOfficialSiteListener implements ProfileClickListener {

  final AboutActivity activity;

  AboutOfficialSiteListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openOfficialSite();
  }
}
