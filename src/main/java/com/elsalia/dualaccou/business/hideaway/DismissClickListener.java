/*
 * Finishes the reset-data activity whenever its dialog is dismissed, which leads to onDestroy,
 * where any confirmed clearing happens.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnDismissListener {
    final SettingManageActivity activity;

    DismissClickListener(SettingManageActivity activity) {
        this.activity = activity;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
