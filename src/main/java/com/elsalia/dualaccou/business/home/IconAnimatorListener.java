/*
 * Swaps the trash image to its open drawable as soon as the attached animation starts, so the open
 * picture shows for the whole animation.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elsalia.dualaccou.R;

final class IconAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;

    IconAnimatorListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        fragment.trashImage.setImageResource(R.drawable.clean_tip_trash_open);
    }
}
