/*
 * Dialog button handler that only dismisses the fragment's delete dialog, skipping this when
 * mDeleteDialog is null; nothing is deleted on this path.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

final class ImageTabDeleteCancelListener
        implements DialogInterface.OnClickListener {
    final ImageTabFragment fragment;

    ImageTabDeleteCancelListener(ImageTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (fragment.mDeleteDialog != null) {
            fragment.mDeleteDialog.dismiss();
        }
    }
}
