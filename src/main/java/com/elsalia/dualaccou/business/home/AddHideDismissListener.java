/*
 * Closes the owning AddHideBaseActivity whenever the dialog this listener is registered on is
 * dismissed, however the dismissal happens.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

final class AddHideDismissListener
        implements DialogInterface.OnDismissListener {
    final AddHideBaseActivity activity;
    AddHideDismissListener(AddHideBaseActivity activity) {
        this.activity = activity;
    }
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
