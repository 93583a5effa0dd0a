/*
 * Gives RecyclerView a drawing order that paints the owner's overdraw child after all its
 * siblings. With no overdraw child, the order is unchanged.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SwipeDrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    final ItemTouchHelper itemTouchHelper;

    SwipeDrawingOrderCallback(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int index) {
        View view = this.itemTouchHelper.overdrawChild;
        if (view == null) {
            return index;
        }
        int cachedPosition = this.itemTouchHelper.overdrawChildPosition;
        int childPosition = cachedPosition;
        // A value of -1 means the index is unknown, so it is looked up once and cached in the
        // owner.
        if (cachedPosition == -1) {
            cachedPosition = this.itemTouchHelper.recyclerView.indexOfChild(view);
            this.itemTouchHelper.overdrawChildPosition = cachedPosition;
            childPosition = cachedPosition;
        }
        // The overdrawn child is drawn last
        if (index == childCount - 1) {
            return childPosition;
        }
        // Children after the overdraw child move one slot earlier. Example: with five children and
        // the overdraw child at 1, the drawing order is 0, 2, 3, 4, 1.
        if (index >= childPosition) return index + 1;
        return index;
    }
}
