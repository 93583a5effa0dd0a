/*
 * A RecoverAnimation that, when its animation ends, finishes the drag or swipe of prevSelected for
 * the owning ItemTouchHelper. After the base end handling, it either clears the view through the
 * callback, or parks the view in pendingCleanup and posts a deferred swipe. Either way, the
 * owner's overdraw child is released if it was this view. If a new touch grabs a parked view,
 * SwipeTouchListener takes it out of pendingCleanup and clears it.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.RecyclerView;

final class SwipeAnimationEndListener extends RecoverAnimation {
    final ItemTouchHelper owner;
    final int swipeDirection;
    final RecyclerView.ViewHolder prevSelected;

    SwipeAnimationEndListener(ItemTouchHelper itemTouchHelper, ItemTouchHelper owner, RecyclerView.ViewHolder viewHolder, int animationType, int actionState, float startDx, float startDy, float targetX, float targetY, int swipeDirection, RecyclerView.ViewHolder prevSelected) {
        super(itemTouchHelper, viewHolder, animationType, actionState, startDx, startDy, targetX, targetY);
        this.owner = owner;
        this.swipeDirection = swipeDirection;
        this.prevSelected = prevSelected;
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat valueAnimatorCompat) {
        super.onAnimationEnd(valueAnimatorCompat);
        if (this.mStarted) {
            return;
        }
        // A swipe direction of zero or less clears the view at once. Otherwise the view waits in
        // pendingCleanup and the swipe is posted for later.
        if (this.swipeDirection <= 0) {
            this.owner.callback.clearView(this.owner.recyclerView, this.prevSelected);
        } else {
            this.owner.pendingCleanup.add(this.prevSelected.itemView);
            this.mIsPendingCleanup = true;
            if (this.swipeDirection > 0) {
                this.owner.postDeferredSwipe(this, this.swipeDirection);
            }
        }
        ItemTouchHelper itemTouchHelper = this.owner;
        if (itemTouchHelper.overdrawChild == this.prevSelected.itemView) {
            itemTouchHelper.clearOverdrawChild(this.prevSelected.itemView);
        }
    }
}
