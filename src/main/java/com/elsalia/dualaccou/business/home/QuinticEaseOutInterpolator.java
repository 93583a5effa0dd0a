/*
 * Quintic ease-out curve, (input − 1)^5 + 1. For example, 0.5 gives −0.03125 + 1 = 0.96875, so
 * motion ends slowly.
 */
package com.elsalia.dualaccou.business.home;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {
    QuinticEaseOutInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        --input;
        return input * (input * input * input * input) + 1.0f;
    }
}
