/*
 * Dialog button handler for AddHideAppActivity whose click does nothing, so the button adds no
 * action of its own.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final AddHideAppActivity activity;

    NoOpClickListener(AddHideAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
