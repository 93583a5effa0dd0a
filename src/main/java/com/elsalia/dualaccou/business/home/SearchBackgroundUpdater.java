/*
 * Fades the search header's background toward opaque white as the animation runs, using the
 * animated float plus 0.9 as the alpha.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ValueAnimator;
import android.graphics.Color;

final class SearchBackgroundUpdater
        implements ValueAnimator.AnimatorUpdateListener {
    final SearchAppFragment fragment;
    SearchBackgroundUpdater(SearchAppFragment fragment) {
        this.fragment = fragment;
    }
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = ((Float)animator.getAnimatedValue()).floatValue();
        float alpha = value + 0.9F;
        int alphaValue;
        // Example: a value of 0.05 gives alpha 0.95, which truncates to 242; values of 0.1 or more
        // clamp to 255.
        if(alpha < 1.0F) {
            alphaValue = (int)(alpha * 255.0F);
        } else {
            alphaValue = 255;
        }

        fragment.headerView.setBackgroundColor(Color.argb(alphaValue, 255, 255, 255));
    }
}
