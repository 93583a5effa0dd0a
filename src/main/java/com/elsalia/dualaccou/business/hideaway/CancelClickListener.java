/*
 * Negative-button handler of the reset-data dialog; it does nothing, so shouldClearData stays
 * false when the dialog closes.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final SettingManageActivity activity;

    CancelClickListener(SettingManageActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {

    }
}
