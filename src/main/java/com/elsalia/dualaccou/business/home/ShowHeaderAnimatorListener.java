/*
 * Makes the holder's header view visible the moment the attached animation starts, so the header
 * appears while the animation plays.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowHeaderAnimatorListener extends AnimatorListenerAdapter {
    final ViewHolder viewHolder;

    ShowHeaderAnimatorListener(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        viewHolder.headerView.setVisibility(View.VISIBLE);
    }
}
