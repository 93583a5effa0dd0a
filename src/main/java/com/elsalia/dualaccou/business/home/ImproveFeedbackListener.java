/*
 * Dialog button handler that, for any button, sends feedback through HomeTabActivity and then
 * dismisses the dialog, swallowing anything dismissal throws.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

final class ImproveFeedbackListener implements DialogInterface.OnClickListener {
    final HomeTabActivity activity;

    ImproveFeedbackListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.sendFeedback();
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable th) {
            }
        }
    }
}
