/*
 * Quintic ease-in curve, returning the input to the fifth power. For example, 0.5 maps to 0.03125,
 * so motion starts slowly.
 */
package com.elsalia.dualaccou.business.home;

import android.view.animation.Interpolator;

final class QuinticEaseInInterpolator implements Interpolator {
    QuinticEaseInInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        return input * input * input * input * input;
    }
}
