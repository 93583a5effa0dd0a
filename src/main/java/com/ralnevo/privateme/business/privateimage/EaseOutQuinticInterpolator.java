/*
 * Ease-out quintic curve (t - 1)^5 + 1, which starts fast and finishes slow; t = 0.5 gives
 * 0.96875.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.animation.Interpolator;

final class EaseOutQuinticInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        float shifted = t - 1.0F;
        return shifted * (shifted * shifted * shifted * shifted) + 1.0F;
    }
}
