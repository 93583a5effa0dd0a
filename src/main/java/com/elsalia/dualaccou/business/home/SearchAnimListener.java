/*
 * Ties the search fragment's opening animation to its views. The overlay becomes visible when the
 * animation starts, and the search view is made focusable only once the animation has ended.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SearchAnimListener
        extends AnimatorListenerAdapter {
    final SearchAppFragment fragment;
    SearchAnimListener(SearchAppFragment fragment) {
        this.fragment = fragment;
    }
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.fragment.searchView.requestFocusable(true);
    }
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.fragment.overlayView.setVisibility(View.VISIBLE);
    }
}
