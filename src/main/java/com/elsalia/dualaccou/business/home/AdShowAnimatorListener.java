/*
 * Makes a given view visible as soon as its animation starts, so a hidden view appears only once
 * the show animation begins running.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AdShowAnimatorListener extends AnimatorListenerAdapter {
    final HideAdView hideAdView;
    final View view;

    AdShowAnimatorListener(HideAdView hideAdView, View view) {
        this.hideAdView = hideAdView;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
