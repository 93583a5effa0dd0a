/*
 * Shows the tip text only for the length of the fade animation: visible at the start and GONE at
 * the end, so it takes no layout space afterwards. A cancel also reaches the end callback, so the
 * text is hidden then too.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class TipTextFadeListener
        extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    TipTextFadeListener(CreatePrivateAppView view) {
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
