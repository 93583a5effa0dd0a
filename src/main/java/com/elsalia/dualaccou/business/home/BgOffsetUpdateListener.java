/*
 * Feeds each animation frame's value to RatingDialog's star view as its background offset.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ValueAnimator;

final class BgOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RatingDialog owner;

    BgOffsetUpdateListener(RatingDialog ratingDialog) {
        owner = ratingDialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator; any other value type throws ClassCastException
        // here.
        float result = (float) animation.getAnimatedValue();
        owner.mRatingStars.setBgOffset(result);
    }
}
