/*
 * When the tip dialog is dismissed, by any button or route, it stores true under the key
 * key_open_preven_uninstall_tip in local settings.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.client.local.LocalSettings;

final class PreventTipDismissListener implements DialogInterface.OnDismissListener {
    final HomeFragment fragment;

    PreventTipDismissListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        LocalSettings.getInstance().putBoolean("key_open_preven_uninstall_tip", true);
    }
}
