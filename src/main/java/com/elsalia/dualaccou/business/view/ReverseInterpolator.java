package com.elsalia.dualaccou.business.view;

import android.view.animation.Interpolator;

/**
 * Reverse interpolator: maps an input value to the distance from 1
 *
 */
class ReverseInterpolator implements Interpolator {

    final CircleIndicator indicator;

    ReverseInterpolator(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
    public float getInterpolation(float value) {
        // Maps 0 to 1 and 1 to 0; for example, 0.25 gives 0.75.
        return Math.abs(1.0f - value);
    }
}
