/*
 * Dialog button handler that only dismisses the fragment's restore dialog, skipping this when
 * mRestoreDialog is null; nothing is restored on this path.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

final class ImageTabRestoreCancelListener
        implements DialogInterface.OnClickListener {
    final ImageTabFragment fragment;

    ImageTabRestoreCancelListener(ImageTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (fragment.mRestoreDialog != null) {
            fragment.mRestoreDialog.dismiss();
        }
    }
}
