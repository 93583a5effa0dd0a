package com.elsalia.dualaccou.business.home;

final class BgOffsetUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final RatingDialog owner;

    BgOffsetUpdateListener(RatingDialog ratingDialog) {
        owner = ratingDialog;
    }

    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        // The cast throws ClassCastException unless the animator yields Float values, as ofFloat
        // does.
        float result = (float) animation.getAnimatedValue();
        owner.mRatingStars.setBgOffset(result);
    }
}
