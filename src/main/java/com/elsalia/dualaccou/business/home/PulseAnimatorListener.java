/*
 * Starts the stored ObjectAnimator when the animation it listens to on CreatePrivateAppView ends.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class PulseAnimatorListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    final ObjectAnimator animator;

    PulseAnimatorListener(CreatePrivateAppView view, ObjectAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // With the listened animator stored here the pulse repeats; with a different one the next
        // stage follows on.
        animator.start();
    }
}
