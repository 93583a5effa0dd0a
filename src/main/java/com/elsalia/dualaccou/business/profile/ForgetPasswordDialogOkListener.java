/*
 * Checks the answer typed into a QuestionDialog against the stored security answer. On a match it
 * clears the lock state and opens password setup from the held context; the dialog is closed
 * either way.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.elsalia.dualaccou.client.local.LocalSettings;

final class ForgetPasswordDialogOkListener implements DialogInterface.OnClickListener {

  final QuestionDialog questionDialog;
  final Context context;

  ForgetPasswordDialogOkListener(QuestionDialog questionDialog, Context context) {
    this.questionDialog = questionDialog;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Trimmed before comparing, so " blue " matches a stored answer of blue; the comparison is
    // case-sensitive, so "Blue" does not.
    String input = String.valueOf(questionDialog.answerInput.getText()).trim();
    // the stored value keeps the answer after the ':'
    if (!TextUtils.isEmpty(input) && input.equals(LocalSettings.getInstance().
                    getString("key_question_id").split(":")[1])) {
      // Only a matching answer resets the lock state and opens password setup.
      LocalSettings.getInstance().setLockState(0);
      PasswordSettingActivity.start(context, "forget_pass_ques_id");
    }
    // Runs on both a match and a mismatch, so a wrong answer just closes the dialog with no
    // message.
    questionDialog.dialog.dismiss();
  }
}
