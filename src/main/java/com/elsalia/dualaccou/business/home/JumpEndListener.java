/*
 * Clears CreatePrivateAppView's mIsJump flag when an icon jump animation ends or is cancelled,
 * which lets JumpTriggerUpdateListener start the next jump.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class JumpEndListener extends AnimatorListenerAdapter {
    final JumpTriggerUpdateListener outer;

    JumpEndListener(JumpTriggerUpdateListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        outer.view.mIsJump = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Cancel clears the flag too, so an interrupted jump does not block later jumps.
        outer.view.mIsJump = false;
    }
}
