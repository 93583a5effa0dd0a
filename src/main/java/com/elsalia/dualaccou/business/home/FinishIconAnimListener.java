/*
 * Makes the finish icon visible as soon as its animation starts, so the icon stays hidden until
 * then and shows for the whole animation.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FinishIconAnimListener
        extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    FinishIconAnimListener(CreatePrivateAppView view) {
        this.view = view;
    }
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.view.mFinishIcon.setVisibility(View.VISIBLE);
    }
}
