/*
 * Makes the holder's footer text visible the moment the attached animation starts, so the text
 * appears while the animation plays.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowFooterAnimatorListener extends AnimatorListenerAdapter {
    final ViewHolder viewHolder;

    ShowFooterAnimatorListener(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        viewHolder.footerText.setVisibility(View.VISIBLE);
    }
}
