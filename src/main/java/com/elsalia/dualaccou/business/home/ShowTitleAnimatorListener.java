/*
 * Makes the holder's title text visible the moment the attached animation starts, so the title
 * appears while the animation plays.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowTitleAnimatorListener extends AnimatorListenerAdapter {
    final ViewHolder viewHolder;

    ShowTitleAnimatorListener(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        viewHolder.titleText.setVisibility(View.VISIBLE);
    }
}
