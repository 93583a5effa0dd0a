/*
 * Completes the 79-to-80 success step: on animation end, the dialog collapses provided progress
 * reads 80 or more; otherwise the end is ignored.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressTo79EndListener extends AnimatorListenerAdapter {
    final ProgressTo79Callback parent;

    ProgressTo79EndListener(ProgressTo79Callback progressTo79Callback) {
        parent = progressTo79Callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (parent.progressView.getProgress() < 80) {
            return;
        }
        parent.progressView.mDialog.playCollapse();
    }
}
