/*
 * Opens the fragment's question popup anchored to whichever view was clicked, passing that view
 * straight to showQuestionPopup.
 */
package com.elsalia.dualaccou.business.profile;

import android.view.View;

final class PasswordProtectClickListener implements View.OnClickListener {

  final PasswordProtectFragment fragment;

  PasswordProtectClickListener(PasswordProtectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.showQuestionPopup(v);
  }
}
