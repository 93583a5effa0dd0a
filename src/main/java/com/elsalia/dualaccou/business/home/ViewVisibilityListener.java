/*
 * Shows a target view while an animation it is attached to runs, and hides it afterwards.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewVisibilityListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    final View target;

    ViewVisibilityListener(CreatePrivateAppView view, View target) {
        this.view = view;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Made visible at the first frame so the animated view can be seen.
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // When the animation finishes, the target is removed from layout with GONE rather than
        // only hidden.
        target.setVisibility(View.GONE);
    }


}
