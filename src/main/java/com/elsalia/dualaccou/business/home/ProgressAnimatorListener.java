/*
 * When the attached animation ends, it starts one step of the holder's progress view, so the
 * progress step follows that animation instead of overlapping it.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    final ViewHolder viewHolder;

    ProgressAnimatorListener(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        viewHolder.progressView.startOneStepProgress();
    }
}
