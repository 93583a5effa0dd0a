/*
 * Dialog button handler whose click does nothing, so the button has no effect beyond what the
 * dialog does itself.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    CancelClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
