/*
 * Whenever the dialog this listener is attached to is dismissed, however that happens, stores true
 * under key_is_lock_dlg_tip in LocalSettings.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

import com.elsalia.dualaccou.client.local.LocalSettings;

final class LockTipDismissListener
        implements DialogInterface.OnDismissListener {
    final ImageTabFragment fragment;

    LockTipDismissListener(ImageTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onDismiss(DialogInterface dialog) {
        LocalSettings.getInstance().putBoolean("key_is_lock_dlg_tip", true);
    }
}
