/*
 * Chains animations for CreatePrivateAppView: when the animation it listens to ends, it starts the
 * ObjectAnimator given at construction.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class BounceAnimatorListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    final ObjectAnimator animator;

    BounceAnimatorListener(CreatePrivateAppView view, ObjectAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Passing the listened animator itself makes it repeat, while passing another animator
        // runs the two one after the other.
        animator.start();
    }
}
