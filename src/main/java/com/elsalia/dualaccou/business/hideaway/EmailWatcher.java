package com.elsalia.dualaccou.business.hideaway;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the confirm button of the email step only while the email field holds text.
 */
final class EmailWatcher implements TextWatcher {
    final CalculatorSettingActivity activity;

    EmailWatcher(CalculatorSettingActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
        activity.confirmButton.setEnabled(!TextUtils.isEmpty(String.valueOf(s).trim()));
    }
}
