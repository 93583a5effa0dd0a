/*
 * Switches RatingDialog's icon to the rate_icon_1 drawable when the animation it listens to
 * starts, so the image change lines up with that animation's start.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.R;

final class ImageOneStartListener extends android.animation.AnimatorListenerAdapter {
    final RatingDialog owner;

    ImageOneStartListener(RatingDialog ratingDialog) {
        owner = ratingDialog;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        super.onAnimationStart(animation);
        owner.mIconView.setImageResource(R.drawable.rate_icon_1);
    }
}
