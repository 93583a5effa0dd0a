package com.ralnevo.privateme.business.privateimage;

import android.view.animation.Interpolator;

final class EaseOutQuinticInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float paramFloat) {
        // Computes 1 + (t - 1)^5. For example, t = 0.5 gives 0.96875, so most of the motion
        // happens early.
        float f1 = paramFloat - 1.0F;
        return f1 * (f1 * f1 * f1 * f1) + 1.0F;
    }
}
