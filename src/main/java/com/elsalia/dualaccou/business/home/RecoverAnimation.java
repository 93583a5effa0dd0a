/*
 * Moves one list item's drawn offset from a start point to a target point. update() turns the
 * current fraction into mX and mY, and ItemTouchCallback.drawRecoverAnimationsBelow calls it and
 * draws there each frame. Cancelling jumps the fraction to 1. start() takes the holder out of
 * recycling. drawRecoverAnimationsAbove later drops an ended entry that is not pending cleanup and
 * makes its holder recyclable again.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v4.animation.AnimatorCompatHelper;
import android.support.v4.animation.AnimatorListenerCompat;
import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

class RecoverAnimation implements AnimatorListenerCompat {
    /**
     * While true, an ended animation stays in the callback's list and its holder stays
     * non-recyclable.
     */
    public boolean mIsPendingCleanup;
    float mX;
    float mY;
    final int mActionState;
    boolean mEnded;
    private float mFraction;
    final ItemTouchHelper mHelper;
    final int mAnimationType;
    boolean mStarted;
    final float mStartX;
    final float mStartY;
    final float mTargetX;
    final float mTargetY;
    final RecyclerView.ViewHolder mViewHolder;
    private final ValueAnimatorCompat mValueAnimator;

    public RecoverAnimation(ItemTouchHelper helper, RecyclerView.ViewHolder viewHolder, int animationType, int actionState, float startX, float startY, float targetX, float targetY) {
        this.mHelper = helper;
        this.mStarted = false;
        this.mEnded = false;
        this.mActionState = actionState;
        this.mAnimationType = animationType;
        this.mViewHolder = viewHolder;
        this.mStartX = startX;
        this.mStartY = startY;
        this.mTargetX = targetX;
        this.mTargetY = targetY;
        this.mValueAnimator = AnimatorCompatHelper.emptyValueAnimator();
        mValueAnimator.addUpdateListener(new AnimatorFractionUpdateListener(this));
        this.mValueAnimator.setTarget(viewHolder.itemView);
        this.mValueAnimator.addListener(this);
        // Starting at 0 makes the first update() report the start point.
        setFraction(0.0f);
    }

    public void cancel() {
        this.mValueAnimator.cancel();
    }

    public void setDuration(long duration) {
        this.mValueAnimator.setDuration(duration);
    }

    public void setFraction(float fraction) {
        this.mFraction = fraction;
    }

    public void start() {
        this.mViewHolder.setIsRecyclable(false);
        this.mValueAnimator.start();
    }

    public void update() {
        // An axis with no travel follows the view's live translation instead. Otherwise the value
        // is linear: start 0, target 200 and fraction 0.25 give 50.
        if (this.mStartX == this.mTargetX) {
            this.mX = ViewCompat.getTranslationX(this.mViewHolder.itemView);
        } else {
            this.mX = this.mStartX + (this.mFraction * (this.mTargetX - this.mStartX));
        }
        if (this.mStartY == this.mTargetY) {
            this.mY = ViewCompat.getTranslationY(this.mViewHolder.itemView);
        } else {
            this.mY = this.mStartY + (this.mFraction * (this.mTargetY - this.mStartY));
        }
    }

    @Override
    public void onAnimationStart(ValueAnimatorCompat animation) {
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat animation) {
        this.mEnded = true;
    }

    @Override
    public void onAnimationCancel(ValueAnimatorCompat animation) {
        // Jumps to the target, so the next update() reports the end position.
        setFraction(1.0f);
    }

    @Override
    public void onAnimationRepeat(ValueAnimatorCompat animator) {
    }
}
