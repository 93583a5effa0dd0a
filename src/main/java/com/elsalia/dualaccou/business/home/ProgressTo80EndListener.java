/*
 * Collapses the dialog when the catch-up animation from ProgressTo80Runnable ends, reaching its
 * HideProgressView through the parent chain; unlike the other end listeners it does not check
 * progress first.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressTo80EndListener extends AnimatorListenerAdapter {
    final ProgressTo80Runnable parent;

    ProgressTo80EndListener(ProgressTo80Runnable progressTo80Runnable) {
        parent = progressTo80Runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        parent.parent.parent.progressView.mDialog.playCollapse();
    }
}
