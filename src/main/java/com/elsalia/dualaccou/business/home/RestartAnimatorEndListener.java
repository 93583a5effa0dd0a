/*
 * Loops RatingDialog's animator set: each time it ends, the set is started again after a 1000 ms
 * delay, unless mAnimatorSet has been cleared to null.
 */
package com.elsalia.dualaccou.business.home;

final class RestartAnimatorEndListener extends android.animation.AnimatorListenerAdapter {
    final RatingDialog owner;

    RestartAnimatorEndListener(RatingDialog ratingDialog) {
        owner = ratingDialog;
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        if (owner.mAnimatorSet != null) {
            owner.mAnimatorSet.setStartDelay(1000);
            owner.mAnimatorSet.start();
        }
    }
}
