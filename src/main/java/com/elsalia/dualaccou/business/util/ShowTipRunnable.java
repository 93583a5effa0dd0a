/*
 * Builds and schedules a full-width tip window at the bottom of the screen from layout_tip, with a
 * duration value of 3000. Its close button is wired to TipCloseListener so the tip can be
 * dismissed early.
 */
package com.elsalia.dualaccou.business.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.view.ToastWindow;

final class ShowTipRunnable implements Runnable {
    final Context context;

    ShowTipRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        final ToastWindow tip = new ToastWindow(context);
        tip.setDuration(3000);
        tip.setAnimation(R.style.TipWindowAnimationBottom);
        tip.setFullWidth();
        tip.setGravity(Gravity.BOTTOM, 0, 0);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_tip, null);

        View closeButton = contentView.findViewById(R.id.close_button);
        // The close button must exist in layout_tip.
        closeButton.setOnClickListener(new TipCloseListener(this, tip));
        tip.setView(contentView);
        tip.scheduleDisplay();
    }
}
