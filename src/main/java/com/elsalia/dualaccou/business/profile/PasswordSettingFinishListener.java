/*
 * Dialog button handler that closes the password setting activity and then dismisses the clicked
 * dialog, whichever button index it receives.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.DialogInterface;

final class PasswordSettingFinishListener implements DialogInterface.OnClickListener {
    final PasswordSettingActivity activity;

    PasswordSettingFinishListener(PasswordSettingActivity passwordSettingActivity) {
        activity = passwordSettingActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        dialogInterface.dismiss();
    }
}
