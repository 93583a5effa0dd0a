/*
 * Animation end listener for CreatePrivateAppView that runs only the default
 * AnimatorListenerAdapter handling, so attaching it changes nothing when the animation ends.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CreatePrivateAppViewEndListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;

    CreatePrivateAppViewEndListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
