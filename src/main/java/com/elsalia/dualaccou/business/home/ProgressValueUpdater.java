/*
 * Pushes each animated value into the view's circular progress bar. The animator must produce
 * Integer values, or the cast fails.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ValueAnimator;

final class ProgressValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CreatePrivateAppView view;
    ProgressValueUpdater(CreatePrivateAppView createPrivateAppView) {
        this.view = createPrivateAppView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.mCircleProgress.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());

    }
}
