/*
 * Turns RecyclerView touch events into drag and swipe state on the shared ItemTouchHelper. Both
 * touch callbacks feed every event to the gesture detector and, when present, the velocity
 * tracker. They share the active pointer id, the initial touch point and the selected view holder.
 * onInterceptTouchEvent claims the gesture by returning true while a holder is selected.
 * RecyclerView then sends the remaining events to onTouchEvent, which moves the item, scrolls,
 * switches pointers and releases the selection on up or cancel. An activePointerId of -1 means no
 * pointer is tracked.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

final class SwipeTouchListener implements RecyclerView.OnItemTouchListener {
    final ItemTouchHelper itemTouchHelper;

    SwipeTouchListener(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        this.itemTouchHelper.gestureDetector.onTouchEvent(motionEvent);
        int action = MotionEventCompat.getActionMasked(motionEvent);
        // On down, record the pointer and start point, then reset touch state.
        if (action == MotionEvent.ACTION_DOWN) {
            this.itemTouchHelper.activePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
            this.itemTouchHelper.initialTouchX = motionEvent.getX();
            this.itemTouchHelper.initialTouchY = motionEvent.getY();
            this.itemTouchHelper.resetTouchState();
            RecoverAnimation animation;
            // A touch on a view still running a RecoverAnimation grabs it mid-flight. The start
            // point is shifted back by the animation's current offset: a touch at x = 300 over a
            // view drawn 120 px right records 180. The animation is then ended, a view parked in
            // pendingCleanup is cleared, and the holder is selected again with its old action
            // state.
            if (this.itemTouchHelper.selectedViewHolder == null && (animation = this.itemTouchHelper.findAnimation(motionEvent)) != null) {
                this.itemTouchHelper.initialTouchX -= animation.mX;
                this.itemTouchHelper.initialTouchY -= animation.mY;
                this.itemTouchHelper.endViewHolderAnimation(animation.mViewHolder, true);
                if (this.itemTouchHelper.pendingCleanup.remove(animation.mViewHolder.itemView)) {
                    this.itemTouchHelper.callback.clearView(this.itemTouchHelper.recyclerView, animation.mViewHolder);
                }
                this.itemTouchHelper.select(animation.mViewHolder, animation.mActionState);
                // Pointer index 0 is used because a down event carries only its first pointer.
                this.itemTouchHelper.updateDragPosition(motionEvent, this.itemTouchHelper.selectedFlags, 0);
            }
        } else {
            // Cancel and up both clear the pointer and the selection.
            if (action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP) {
                int pointerIndex;
                // Other events are forwarded only while a pointer is tracked and still present in
                // this event.
                if (this.itemTouchHelper.activePointerId != -1 && (pointerIndex = MotionEventCompat.findPointerIndex(motionEvent, this.itemTouchHelper.activePointerId)) >= 0) {
                    this.itemTouchHelper.onPointerMove(action, motionEvent, pointerIndex);
                }
            } else {
                this.itemTouchHelper.activePointerId = -1;
                this.itemTouchHelper.select(null, ItemTouchHelper.ACTION_STATE_IDLE);
            }
        }
        if (this.itemTouchHelper.velocityTracker != null) {
            this.itemTouchHelper.velocityTracker.addMovement(motionEvent);
        }
        // A true result hands the rest of the gesture to onTouchEvent.
        return this.itemTouchHelper.selectedViewHolder != null;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // When a child asks the list not to intercept, any drag or swipe drops to idle. A request
        // that allows interception changes nothing.
        if (!disallowIntercept) {
            return;
        }
        this.itemTouchHelper.select(null, ItemTouchHelper.ACTION_STATE_IDLE);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        boolean firstPointerRemains = true;
        this.itemTouchHelper.gestureDetector.onTouchEvent(motionEvent);
        if (this.itemTouchHelper.velocityTracker != null) {
            this.itemTouchHelper.velocityTracker.addMovement(motionEvent);
        }
        // Without a tracked pointer, the event only feeds the detector and the tracker.
        if (this.itemTouchHelper.activePointerId == -1) {
            return;
        }
        int action = MotionEventCompat.getActionMasked(motionEvent);
        int pointerIndex = MotionEventCompat.findPointerIndex(motionEvent, this.itemTouchHelper.activePointerId);
        if (pointerIndex >= 0) {
            this.itemTouchHelper.onPointerMove(action, motionEvent, pointerIndex);
        }
        RecyclerView.ViewHolder selected;
        // Events reach onPointerMove before this check, so they are seen even with no selection.
        if ((selected = this.itemTouchHelper.selectedViewHolder) == null) {
            return;
        }
        switch (action) {
            default: {
                return;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (this.itemTouchHelper.velocityTracker != null) {
                    // Velocity is computed in pixels per second, capped at the list's maximum
                    // fling velocity, before the selection is released.
                    this.itemTouchHelper.velocityTracker.computeCurrentVelocity(1000, this.itemTouchHelper.recyclerView.getMaxFlingVelocity());
                }
                this.itemTouchHelper.select(null, ItemTouchHelper.ACTION_STATE_IDLE);
                this.itemTouchHelper.activePointerId = -1;
                return;
            }
            // Move: update the position, move the item if needed, then run one scroll step at once.
            case MotionEvent.ACTION_MOVE: {
                if (pointerIndex < 0) return;
                this.itemTouchHelper.updateDragPosition(motionEvent, this.itemTouchHelper.selectedFlags, pointerIndex);
                this.itemTouchHelper.moveIfNecessary(selected);
                this.itemTouchHelper.recyclerView.removeCallbacks(this.itemTouchHelper.scrollRunnable);
                this.itemTouchHelper.scrollRunnable.run();
                // invalidate requests a redraw of the list after the drag state has changed.
                this.itemTouchHelper.recyclerView.invalidate();
                return;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The active pointer went up: continue tracking with the other pointer
                action = MotionEventCompat.getActionIndex(motionEvent);
                if (MotionEventCompat.getPointerId(motionEvent, action) != this.itemTouchHelper.activePointerId) return;
                if (this.itemTouchHelper.velocityTracker != null) {
                    this.itemTouchHelper.velocityTracker.computeCurrentVelocity(1000, this.itemTouchHelper.recyclerView.getMaxFlingVelocity());
                }
                if (action == 0) {
                    firstPointerRemains = false;
                }
                // Example: with two pointers, lifting the active one at index 0 makes the pointer
                // at index 1 active. Lifting the active one at index 1 makes index 0 active.
                this.itemTouchHelper.activePointerId = MotionEventCompat.getPointerId(motionEvent, firstPointerRemains ? 0 : 1);
                this.itemTouchHelper.updateDragPosition(motionEvent, this.itemTouchHelper.selectedFlags, action);
                return;
            }
        }
    }
}
