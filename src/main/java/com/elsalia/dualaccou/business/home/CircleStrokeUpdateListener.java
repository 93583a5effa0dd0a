/*
 * Feeds each frame of a float ValueAnimator into the stroke width of CreatePrivateAppView's circle
 * progress view.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ValueAnimator;

final class CircleStrokeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CreatePrivateAppView view;

    CircleStrokeUpdateListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with float values; an int animator would throw
        // ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        // Frames that arrive while the progress view is null are dropped.
        if (view.mCircleProgress != null) {
            view.mCircleProgress.setCircleStrokeWidth(value);
        }
    }
}
