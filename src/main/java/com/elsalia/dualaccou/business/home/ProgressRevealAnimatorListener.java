/*
 * Chains a reveal in two stages. The holder's body view becomes visible as the first animation
 * starts, so it appears only once that animation runs. When that animation ends, the stored
 * horizontal and vertical scale animators start together.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class ProgressRevealAnimatorListener extends AnimatorListenerAdapter {
    final ViewHolder viewHolder;
    final ObjectAnimator scaleX;
    final ObjectAnimator scaleY;

    ProgressRevealAnimatorListener(ViewHolder viewHolder, ObjectAnimator scaleX, ObjectAnimator scaleY) {
        this.viewHolder = viewHolder;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        viewHolder.bodyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        scaleX.start();
        scaleY.start();
    }
}
