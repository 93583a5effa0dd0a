package com.elsalia.dualaccou.business.home;

import android.support.v7.widget.RecyclerView;

/**
 * Reports the swipe to the callback once nothing is animating, reposting itself until then.
 */
final class DeferredSwipeRunnable implements Runnable {
    final ItemTouchHelper itemTouchHelper;
    final RecoverAnimation anim;
    final int position;

    DeferredSwipeRunnable(ItemTouchHelper itemTouchHelper, RecoverAnimation recoverAnimation, int position) {
        this.itemTouchHelper = itemTouchHelper;
        this.anim = recoverAnimation;
        this.position = position;
    }

    @Override
    public void run() {
        // The report is dropped without retry if the list is gone or detached, mStarted is set, or
        // the holder has no adapter position.
        if (this.itemTouchHelper.recyclerView == null) {
            return;
        }
        if (!this.itemTouchHelper.recyclerView.isAttachedToWindow()) {
            return;
        }
        if (this.anim.mStarted) {
            return;
        }
        if (this.anim.mViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.ItemAnimator itemAnimator = this.itemTouchHelper.recyclerView.getItemAnimator();
        // Wait until running animations are finished before reporting the swipe
        if (!(itemAnimator != null && itemAnimator.isRunning(null) || this.itemTouchHelper.hasRunningAnimations())) {
            this.itemTouchHelper.callback.onSwiped(this.anim.mViewHolder, this.position);
            return;
        }
        // Tries again on a later main-loop pass; there is no retry limit.
        this.itemTouchHelper.recyclerView.post(this);
    }
}
