package com.elsalia.dualaccou.business.hideaway;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the positive button of the recovery-email dialog only while the input field holds text.
 */
final class EmailTextWatcher implements TextWatcher {
    final EmailVerifyListener owner;

    EmailTextWatcher(EmailVerifyListener emailVerifyListener) {
        this.owner = emailVerifyListener;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
        owner.activity.confirmButton.setEnabled(!TextUtils.isEmpty(String.valueOf(s).trim()));
    }
}
