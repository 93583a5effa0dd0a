/*
 * Clears selectedApp on the MarketSelectDialog when its dialog is dismissed.
 * DefaultMarketClickListener checks that field for null before acting on a choice.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

final class ChooseDialogDismissListener
        implements DialogInterface.OnDismissListener {
    final MarketSelectDialog owner;
    ChooseDialogDismissListener(MarketSelectDialog owner) {
        this.owner = owner;
    }
    public void onDismiss(DialogInterface dialog) {
        this.owner.selectedApp = null;
    }
}
