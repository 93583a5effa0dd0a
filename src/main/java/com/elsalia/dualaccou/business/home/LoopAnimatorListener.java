/*
 * Keeps an animation going for CreatePrivateAppView: when the listened animation ends, it starts
 * the stored ObjectAnimator.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class LoopAnimatorListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    final ObjectAnimator animator;

    LoopAnimatorListener(CreatePrivateAppView view, ObjectAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // If the stored animator is the one being listened to, it loops; otherwise the two run
        // back to back.
        animator.start();
    }
}
