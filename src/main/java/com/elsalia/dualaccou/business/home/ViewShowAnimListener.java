/*
 * Animator listener that makes the given view visible the moment its animation starts. A view that
 * was hidden beforehand is therefore seen for the whole animation.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewShowAnimListener extends AnimatorListenerAdapter {
    final HideProgressDialog dialog;
    final View view;

    ViewShowAnimListener(HideProgressDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.view.setVisibility(View.VISIBLE);
    }
}
