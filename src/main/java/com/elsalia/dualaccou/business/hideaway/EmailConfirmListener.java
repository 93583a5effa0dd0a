/*
 * Handles the prompt's positive button. It trims the typed address and checks it against a
 * pattern; on a match it saves the address to LocalSettings and shows the stored value on the
 * activity's email option. Empty or non-matching input is only logged, and the stored address is
 * left unchanged.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;

final class EmailConfirmListener implements DialogInterface.OnClickListener {
    final EmailVerifyListener owner;

    EmailConfirmListener(EmailVerifyListener emailVerifyListener) {
        this.owner = emailVerifyListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        String email = String.valueOf(this.owner.activity.emailInput.getText()).trim();
        if (!TextUtils.isEmpty(email)) {
            if (email.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
                LogUtils.log(HideAwaySettingActivity.TAG, "Email:" + email);
                LocalSettings.getInstance().putString("key_calcul_pass_email_verify", email);
                // The option text is read back from LocalSettings rather than taken from the local
                // variable, so it shows what the store returns.
                this.owner.activity.emailOption.setOptDescribeText(LocalSettings.getInstance().getString("key_calcul_pass_email_verify"));
                return;
            }
            LogUtils.log(HideAwaySettingActivity.TAG, "Illegal Email!");
            return;
        }
        LogUtils.log(HideAwaySettingActivity.TAG, "Email is null!");
    }
}
