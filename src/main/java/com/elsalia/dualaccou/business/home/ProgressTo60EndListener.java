/*
 * Ends the success path started at 60: once the 61-to-80 animation finishes, the dialog collapses,
 * but only if the view's progress reads at least 80.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressTo60EndListener extends AnimatorListenerAdapter {
    final ProgressTo60Callback parent;

    ProgressTo60EndListener(ProgressTo60Callback progressTo60Callback) {
        parent = progressTo60Callback;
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
