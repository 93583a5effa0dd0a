/*
 * Scroll loop for a dragged item. While a view holder is selected and scrollIfNecessary reports a
 * scroll, the item is moved if needed. Queued scrollRunnable callbacks are then removed, and this
 * runnable reposts itself for the next animation frame. The loop stops once there is no selection
 * or no scroll.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v4.view.ViewCompat;

final class ScrollOnAnimationRunnable implements Runnable {
    final ItemTouchHelper itemTouchHelper;

    ScrollOnAnimationRunnable(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public void run() {
        if (this.itemTouchHelper.selectedViewHolder != null && this.itemTouchHelper.scrollIfNecessary()) {
            if (this.itemTouchHelper.selectedViewHolder != null) {
                this.itemTouchHelper.moveIfNecessary(this.itemTouchHelper.selectedViewHolder);
            }
            this.itemTouchHelper.recyclerView.removeCallbacks(this.itemTouchHelper.scrollRunnable);
            ViewCompat.postOnAnimation(this.itemTouchHelper.recyclerView, this);
        }
    }
}
