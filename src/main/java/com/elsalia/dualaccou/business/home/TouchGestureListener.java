package com.elsalia.dualaccou.business.home;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a long press on a list item into a drag selection through the helper.
 */
class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ItemTouchHelper helper;

    TouchGestureListener(ItemTouchHelper itemTouchHelper) {
        super();
        this.helper = itemTouchHelper;
    }

    /**
     * Returning true claims the gesture, so the detector keeps tracking it and can report the long
     * press.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View item = this.helper.findChildView(e);
        if (item != null) {
            RecyclerView.ViewHolder vh = this.helper.recyclerView.getChildViewHolder(item);
            if (vh != null && this.helper.callback.hasDragFlag(this.helper.recyclerView, vh)) {
                int pointerId = MotionEventCompat.getPointerId(e, 0);
                // Only the pointer the helper is already tracking may start the drag. The touch
                // origin and deltas reset to the press point, so movement is measured from there.
                if (pointerId == this.helper.activePointerId) {
                    int index = MotionEventCompat.findPointerIndex(e, this.helper.activePointerId);
                    float x = MotionEventCompat.getX(e, index);
                    float y = MotionEventCompat.getY(e, index);
                    this.helper.initialTouchX = x;
                    this.helper.initialTouchY = y;
                    this.helper.mDy = 0.0f;
                    this.helper.mDx = 0.0f;
                    if (this.helper.callback.isItemViewSwipeEnabled()) {
                        this.helper.select(vh, ItemTouchHelper.ACTION_STATE_DRAG);
                    }
                }
            }
        }
    }
}
