/*
 * Finishes the success path begun at 70: when the 71-to-80 animation ends, the dialog collapses if
 * progress has reached 80, and below 80 nothing happens.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressTo70EndListener extends AnimatorListenerAdapter {
    final ProgressTo70Callback parent;

    ProgressTo70EndListener(ProgressTo70Callback progressTo70Callback) {
        parent = progressTo70Callback;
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
