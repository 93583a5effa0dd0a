/*
 * Handles the delete dialog's confirm button: it closes the activity's shared mRestoreDialog when
 * one exists, and then deletes the photo currently shown in the pager.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

final class DeleteConfirmDialogListener implements DialogInterface.OnClickListener {

    final PictureViewPagerActivity activity;

    DeleteConfirmDialogListener(PictureViewPagerActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.mRestoreDialog != null) {
            activity.mRestoreDialog.dismiss();
        }
        activity.deleteCurrentPhoto();
    }

}
