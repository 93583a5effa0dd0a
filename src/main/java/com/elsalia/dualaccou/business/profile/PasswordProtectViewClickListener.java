/*
 * Passes the clicked view to the fragment's showQuestionPopup, so the popup anchors to the view
 * that received the tap.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class PasswordProtectViewClickListener implements View.OnClickListener {

  final PasswordProtectFragment fragment;

  PasswordProtectViewClickListener(PasswordProtectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.showQuestionPopup(v);
  }
}
