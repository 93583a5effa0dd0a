/*
 * Handles the restore dialog's cancel button by only closing mRestoreDialog, and skips that call
 * when the field is null; no photo is touched.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

final class RestoreDismissDialogListener implements DialogInterface.OnClickListener {

    final  PictureViewPagerActivity activity;
    RestoreDismissDialogListener(PictureViewPagerActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.mRestoreDialog != null) {
            activity.mRestoreDialog.dismiss();
        }
    }

}
