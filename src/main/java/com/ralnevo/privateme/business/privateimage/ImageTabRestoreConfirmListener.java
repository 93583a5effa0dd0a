package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

import java.util.List;

final class ImageTabRestoreConfirmListener
        implements DialogInterface.OnClickListener {
    final ImageTabFragment fragment;
    final List items;

    ImageTabRestoreConfirmListener(ImageTabFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    /**
     * Closes mRestoreDialog if it is set, then restores the captured items whether or
     * not a dialog was open.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.mRestoreDialog != null) {
            fragment.mRestoreDialog.dismiss();
        }
        fragment.restorePictures(items);
    }
}
