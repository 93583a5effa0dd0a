/*
 * Forwards progress from a compat value animator to one RecoverAnimation. On each update callback,
 * the animator's animated fraction is passed straight to setFraction on the animation fixed in the
 * constructor.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v4.animation.AnimatorUpdateListenerCompat;
import android.support.v4.animation.ValueAnimatorCompat;

final class AnimatorFractionUpdateListener implements AnimatorUpdateListenerCompat {
    final RecoverAnimation recoverAnimation;

    AnimatorFractionUpdateListener(RecoverAnimation recoverAnimation) {
        this.recoverAnimation = recoverAnimation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimatorCompat valueAnimatorCompat) {
        this.recoverAnimation.setFraction(valueAnimatorCompat.getAnimatedFraction());
    }
}
