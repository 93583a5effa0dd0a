/*
 * Dismisses the QuestionDialog's dialog when the button is clicked; the DialogInterface and button
 * index passed in are ignored.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

  final QuestionDialog questionDialog;

  DialogCancelListener(QuestionDialog questionDialog) {
    this.questionDialog = questionDialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    questionDialog.dialog.dismiss();
  }
}
