/*
 * Makes the holder's subtitle text visible the moment the attached animation starts, so the
 * subtitle appears while the animation plays.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowSubtitleAnimatorListener extends AnimatorListenerAdapter {
    final ViewHolder viewHolder;

    ShowSubtitleAnimatorListener(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        viewHolder.subtitleText.setVisibility(View.VISIBLE);
    }
}
