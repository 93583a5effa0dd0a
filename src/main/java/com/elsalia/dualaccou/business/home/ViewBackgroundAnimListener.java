/*
 * Animator listener for HideProgressDialog. When the animation starts, the dialog's card view gets
 * the dialog's background drawable, so that background is in place for the whole run.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ViewBackgroundAnimListener extends AnimatorListenerAdapter {
    final HideProgressDialog dialog;

    ViewBackgroundAnimListener(HideProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.dialog.cardView.setBackgroundDrawable(this.dialog.background);
    }
}
