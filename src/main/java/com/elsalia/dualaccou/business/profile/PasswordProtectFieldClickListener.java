package com.elsalia.dualaccou.business.profile;

import android.view.View;

/**
 * Always anchors the popup to questionEdit, whichever view was tapped.
 */
final class PasswordProtectFieldClickListener implements View.OnClickListener {

  final PasswordProtectFragment fragment;

  PasswordProtectFieldClickListener(PasswordProtectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.showQuestionPopup(fragment.questionEdit);
  }
}
