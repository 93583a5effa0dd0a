/*
 * Reveals the create view's three start icons together at the start of their animation, so they
 * stay hidden until it begins.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class StartIconAnimListener
        extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    StartIconAnimListener(CreatePrivateAppView view) {
        this.view = view;
    }
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.view.mCreateStartAIv.setVisibility(View.VISIBLE);
        this.view.mCreateStartBIv.setVisibility(View.VISIBLE);
        this.view.mCreateStartCIv.setVisibility(View.VISIBLE);
    }
}
