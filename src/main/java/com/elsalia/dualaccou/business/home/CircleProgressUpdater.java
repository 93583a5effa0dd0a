/*
 * Copies each frame's animated value onto the view's circular progress bar. The animator must
 * produce Integer values, because the value is cast to Integer.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ValueAnimator;

final class CircleProgressUpdater
        implements ValueAnimator.AnimatorUpdateListener {
    final CreatePrivateAppView view;
    CircleProgressUpdater(CreatePrivateAppView view) {
        this.view = view;
    }
    public void onAnimationUpdate(ValueAnimator animator) {
        int progress = ((Integer)animator.getAnimatedValue()).intValue();
        this.view.mCircleProgress.setProgress(progress);
    }
}
