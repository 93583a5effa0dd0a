/*
 * General form of the other show listeners: the view to reveal is passed in, and it becomes
 * visible when the attached animation starts.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;
    final View view;

    ShowViewAnimatorListener(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.view.setVisibility(View.VISIBLE);
    }
}
