/*
 * Decides what follows the first progress animation. If no install result exists yet, it marks the
 * animation finished, so CreateProgressHandler can start the second phase when message 10000
 * arrives; on a normal end it also runs the tip text check. If a result already exists, the end
 * callback starts the second phase at once.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressAnimListener
        extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    ProgressAnimListener(CreatePrivateAppView view) {
        this.view = view;
    }
    /**
     * Android calls onAnimationEnd after a cancel as well, so the end branch below still runs
     * after this one.
     */
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        if(this.view.mInstallResult == null) {
            this.view.isProgressAnimFinish = true;
        }

    }
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if(this.view.mInstallResult == null) {
            this.view.isProgressAnimFinish = true;
            this.view.checkAppTipTextAnim();
        } else {
            this.view.twoProgressAnim();
        }

    }
}
