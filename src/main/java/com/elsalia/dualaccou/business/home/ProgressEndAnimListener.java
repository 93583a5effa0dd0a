/*
 * Completes the creation sequence when the second progress animation ends. It starts the scale,
 * finish icon and tip text animations and tells mCreateListener that creation ended. It then
 * resets isProgressAnimFinish so that a later message 10000 does not start the second phase again.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressEndAnimListener
        extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    ProgressEndAnimListener(CreatePrivateAppView createPrivateAppView) {
        this.view = createPrivateAppView;
    }
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // A cancel only resets the flag; onAnimationEnd, which Android also calls after a cancel,
        // runs the rest.
        this.view.isProgressAnimFinish = false;
    }
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.progressScaleAnim();
        this.view.finishIconAnim();
        this.view.tipTextAnim();
        if(this.view.mCreateListener != null) {
            this.view.mCreateListener.onEndCreateListener();
        }

        this.view.isProgressAnimFinish = false;
    }
}
