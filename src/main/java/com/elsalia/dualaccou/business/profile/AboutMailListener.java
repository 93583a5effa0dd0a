/*
 * Forwards each click to the held AboutActivity's sendFeedbackMail, whichever view was clicked.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class AboutMailListener implements ProfileClickListener {

  final AboutActivity activity;

  AboutMailListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.sendFeedbackMail();
  }
}
