package com.elsalia.dualaccou.business.home;

import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.RecyclerView;

/**
 * Recover animation that, when it finishes, either clears the view at once or defers the swipe
 * report.
 */
final class SwipeAnimationEndListener extends RecoverAnimation {
    final ItemTouchHelper owner;
    final int position;
    final RecyclerView.ViewHolder otherHolder;

    SwipeAnimationEndListener(ItemTouchHelper itemTouchHelper, ItemTouchHelper owner, RecyclerView.ViewHolder viewHolder, int actionState, int animationType, float startDx, float startDy, float targetX, float targetY, int position, RecyclerView.ViewHolder otherHolder) {
        super(itemTouchHelper, viewHolder, actionState, animationType, startDx, startDy, targetX, targetY);
        this.owner = owner;
        this.position = position;
        this.otherHolder = otherHolder;
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat valueAnimatorCompat) {
        super.onAnimationEnd(valueAnimatorCompat);
        // When mStarted is set, no cleanup and no swipe report happen.
        if (this.mStarted) {
            return;
        }
        // A position of zero or less clears the view at once. Otherwise the view waits in
        // pendingCleanup and the swipe is posted for later.
        if (this.position <= 0) {
            this.owner.callback.clearView(this.owner.recyclerView, this.otherHolder);
        } else {
            this.owner.pendingCleanup.add(this.otherHolder.itemView);
            this.mIsPendingCleanup = true;
            if (this.position > 0) {
                this.owner.postDeferredSwipe(this, this.position);
            }
        }
        ItemTouchHelper itemTouchHelper = this.owner;
        // If this view was the one drawn on top of its siblings, that ordering is released.
        if (itemTouchHelper.overdrawChild == this.otherHolder.itemView) {
            itemTouchHelper.clearOverdrawChild(this.otherHolder.itemView);
        }
    }
}
