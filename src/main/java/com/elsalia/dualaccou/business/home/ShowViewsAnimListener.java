/*
 * Makes three given views visible when an animation starts, so they stay hidden until the
 * animation begins and then appear together.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewsAnimListener
        extends AnimatorListenerAdapter {
    final View firstView;
    final View secondView;
    final View thirdView;
    final CreatePrivateAppView view;
    ShowViewsAnimListener(CreatePrivateAppView view, View view1, View view2, View view3) {
        this.view = view;
        firstView = view1;
        secondView = view2;
        thirdView = view3;
    }
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.firstView.setVisibility(View.VISIBLE);
        this.secondView.setVisibility(View.VISIBLE);
        this.thirdView.setVisibility(View.VISIBLE);
    }
}
