/*
 * When a HideProgressView animation ends, asks its dialog to play the collapse only if progress
 * has reached 80; an end below 80, for example at 79, does nothing.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressEndListener extends AnimatorListenerAdapter {
    final HideProgressView progressView;

    ProgressEndListener(HideProgressView hideProgressView) {
        progressView = hideProgressView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (progressView.getProgress() < 80) {
            return;
        }
        progressView.mDialog.playCollapse();
    }
}
