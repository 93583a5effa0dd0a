package com.elsalia.dualaccou.business.profile;

import android.view.View;

/**
 * Hands a click straight to the activity's openCompanySite.
 */
final class AboutCompanySiteListener implements ProfileClickListener {

  final AboutActivity activity;

  AboutCompanySiteListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openCompanySite();
  }
}
