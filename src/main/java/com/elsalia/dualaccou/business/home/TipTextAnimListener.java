/*
 * Shows the tip text only while its animation runs: visible at the start and GONE at the end, so
 * the text takes no layout space afterwards. Android also calls the end callback after a cancel,
 * so a cancelled run hides the text too.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class TipTextAnimListener
        extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    TipTextAnimListener(CreatePrivateAppView view) {
        this.view = view;
    }
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.mTipTv.setVisibility(View.GONE);
    }
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.view.mTipTv.setVisibility(View.VISIBLE);
    }
}
