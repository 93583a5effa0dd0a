/*
 * Shows the fragment's trash view when the attached animation starts, so it becomes visible
 * exactly as it begins to move.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowTrashAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;

    ShowTrashAnimatorListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        fragment.trashView.setVisibility(View.VISIBLE);
    }
}
