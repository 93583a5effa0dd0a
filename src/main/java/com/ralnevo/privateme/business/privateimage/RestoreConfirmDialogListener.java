/*
 * Handles the restore dialog's confirm button: it closes mRestoreDialog when one exists, and then
 * restores the photo currently shown in the pager.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

final class RestoreConfirmDialogListener implements DialogInterface.OnClickListener {

    final PictureViewPagerActivity activity;

    RestoreConfirmDialogListener(PictureViewPagerActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.mRestoreDialog != null) {
            activity.mRestoreDialog.dismiss();
        }
        activity.restoreCurrentPhoto();
    }

}
