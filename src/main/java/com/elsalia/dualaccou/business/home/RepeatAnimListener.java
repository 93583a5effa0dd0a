/*
 * Overrides the start and repeat callbacks only to call the superclass, so attaching it adds
 * nothing beyond the adapter's empty defaults.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RepeatAnimListener
        extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    RepeatAnimListener(CreatePrivateAppView view) {
        this.view = view;
    }
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
    }
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
