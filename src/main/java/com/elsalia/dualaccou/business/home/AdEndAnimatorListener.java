/*
 * Animator listener bound to a HideAdView whose end callback only runs the adapter's default, so
 * the animation's end changes no state.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AdEndAnimatorListener extends AnimatorListenerAdapter {
    final HideAdView hideAdView;

    AdEndAnimatorListener(HideAdView hideAdView) {
        this.hideAdView = hideAdView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
