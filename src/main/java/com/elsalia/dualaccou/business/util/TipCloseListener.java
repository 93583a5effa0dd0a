/*
 * Click handler for the tip's close button that calls hideAsync on the tip window it was built
 * with.
 */
package com.elsalia.dualaccou.business.util;

import android.view.View;

import com.elsalia.dualaccou.business.view.ToastWindow;

final class TipCloseListener implements View.OnClickListener {
    final ShowTipRunnable runnable;
    final ToastWindow tip;

    TipCloseListener(ShowTipRunnable showTipRunnable, ToastWindow tip) {
        this.runnable = showTipRunnable;
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        tip.hideAsync();
    }
}
