/*
 * Positive-button handler of the reset-data dialog; it only marks the activity, so data is cleared
 * once the activity is destroyed.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final SettingManageActivity activity;

    ConfirmClickListener(SettingManageActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.shouldClearData = true;
    }
}
