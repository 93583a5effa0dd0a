/*
 * Watches an integer ValueAnimator and starts one app-icon jump on CreatePrivateAppView each time
 * the value enters a trigger window. mIsJump is the guard, and JumpEndListener clears it later.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ValueAnimator;

final class JumpTriggerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CreatePrivateAppView view;

    JumpTriggerUpdateListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        if (value == 0) {
            return;
        }

        // Both windows, 140 to 180 and 350 to 360, are inclusive. For example, 150 starts a jump
        // when none is running, and 160 just after is ignored while mIsJump stays true.
        if ((value >= 140 && value <= 180) || (value >= 350 && value <= 360)) {
            if (!view.mIsJump) {
                view.mIsJump = true;

                if (view.mAppIconJumpAnim != null) {
                    // Listeners are removed before cancel so the old JumpEndListener cannot reset
                    // mIsJump right after it was set.
                    view.mAppIconJumpAnim.removeAllListeners();
                    view.mAppIconJumpAnim.cancel();
                }

                view.startJumpAppIconAnim().addListener(new JumpEndListener(JumpTriggerUpdateListener.this));
                view.startJumpAppIconAnim().start();
            }
        }
    }
}
