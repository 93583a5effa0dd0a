/*
 * Drag state lives in fields shared by every method: the selected holder, its layout corner when
 * picked (selectedStartX/Y) and the clamped pointer offset mDx/mDy, whose sum is the item's
 * dragged corner. Hit testing, auto-scroll, drop-target search and drawing all read that sum.
 * attachToRecyclerView registers the helper as decoration, touch listener and attach listener, and
 * must run before anything else because every other method reaches recyclerView. Released items
 * are kept in recoverAnimations until they settle, and the callback draws both the selected item
 * and those animations at their offsets.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Drag helper for the home grid, the project's copy of the support library ItemTouchHelper. An
 * item is selected by startDrag or a long press, follows the pointer, swaps places with the items
 * it passes over, and on release animates back to its slot before the callback's clearView runs.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Action states index the byte of the packed movement flags that select extracts: idle uses
     * byte 0 and drag uses byte 2.
     */
    static final int ACTION_STATE_IDLE = 0;
    static final int ACTION_STATE_DRAG = 2;
    static final int ANIMATION_TYPE_DRAG = 8;
    /**
     * Direction bits tested against selectedFlags and the directionFlags given to
     * updateDragPosition.
     */
    private static final int UP = 1, DOWN = 2, LEFT = 4, RIGHT = 8;

    RecyclerView recyclerView;
    final ItemTouchCallback callback;
    RecyclerView.ViewHolder selectedViewHolder;
    int selectedFlags;
    int activePointerId = -1;
    float initialTouchX;
    float initialTouchY;
    /**
     * Pointer offset from initialTouchX/Y, clamped by updateDragPosition to the allowed
     * directions.
     */
    float mDx;
    float mDy;
    VelocityTracker velocityTracker;
    GestureDetectorCompat gestureDetector;
    final Runnable scrollRunnable = new ScrollOnAnimationRunnable(this);
    /**
     * Views that still owe a clearView; a detached view that is removed from this list gets
     * clearView at once.
     */
    final List<View> pendingCleanup = new ArrayList<>();
    View overdrawChild;
    /**
     * Reset to -1 at the start of every onDraw pass.
     */
    int overdrawChildPosition = -1;

    /**
     * Searched from the end by every lookup, so the latest animation for a holder wins.
     */
    private final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    /**
     * swapTargets and distances are parallel lists kept in the same order, reused by each
     * moveIfNecessary call.
     */
    private final List<RecyclerView.ViewHolder> swapTargets = new ArrayList<>();
    private final List<Integer> distances = new ArrayList<>();
    private final float[] tmpPosition = new float[2];
    private final RecyclerView.OnItemTouchListener itemTouchListener = new SwipeTouchListener(this);
    private RecyclerView.ChildDrawingOrderCallback childDrawingOrderCallback;
    private Rect tmpRect;
    private int actionState = ACTION_STATE_IDLE;
    private float selectedStartX;
    private float selectedStartY;
    /**
     * Long.MIN_VALUE means no auto-scroll is under way; the first scroll of a run stores its start
     * time.
     */
    private long dragScrollStartTimeInMs = Long.MIN_VALUE;

    public ItemTouchHelper(ItemTouchCallback callback) {
        this.callback = callback;
    }

    /**
     * Calling this again with another list does not remove the helper from the first one.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(itemTouchListener);
        recyclerView.addOnChildAttachStateChangeListener(this);
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new TouchGestureListener(this));
    }

    /**
     * Starts dragging the holder at once. It is ignored for items without drag directions or views
     * that are not children of the list.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Holders without drag directions, or views that are not current children of this list,
        // are ignored.
        if (!callback.hasDragFlag(recyclerView, viewHolder) || viewHolder.itemView.getParent() != recyclerView) {
            return;
        }
        // A fresh velocity tracker and a zero offset make the drag start with the item exactly on
        // its slot.
        resetTouchState();
        mDx = 0f;
        mDy = 0f;
        select(viewHolder, ACTION_STATE_DRAG);
    }

    /**
     * Replaces the selection. A released drag item gets a recover animation back to its slot,
     * whose end calls clearView.
     */
    void select(RecyclerView.ViewHolder selected, int newActionState) {
        // Reselecting the same holder in the same state changes nothing and notifies no one.
        if (selected == selectedViewHolder && newActionState == actionState) {
            return;
        }
        // Clearing the scroll start time makes the next auto-scroll ramp from a duration of 0.
        dragScrollStartTimeInMs = Long.MIN_VALUE;
        int prevActionState = actionState;
        // If the newly selected item is still animating back, that animation is cancelled and
        // marked as taken over, so its end does not clear the view under the new drag.
        endViewHolderAnimation(selected, true);
        actionState = newActionState;
        if (newActionState == ACTION_STATE_DRAG) {
            // The dragged view is recorded and a drawing-order callback installed, which
            // clearOverdrawChild removes again when this view is cleared.
            overdrawChild = selected.itemView;
            if (childDrawingOrderCallback == null) {
                childDrawingOrderCallback = new SwipeDrawingOrderCallback(this);
            }
            recyclerView.setChildDrawingOrderCallback(childDrawingOrderCallback);
        }
        // Keeps every byte up to the new state's byte, and the shift below drops the lower ones.
        // For drag (2): mask is (1 << 24) - 1, and shifting by 16 leaves bits 16 to 23, the drag
        // directions.
        int actionStateMask = (1 << (8 + 8 * newActionState)) - 1;
        boolean preventLayout = false;
        if (selectedViewHolder != null) {
            RecyclerView.ViewHolder prev = selectedViewHolder;
            // A previous item still in the layout animates from its current offset back to its
            // slot; a detached one is cleared at once.
            if (prev.itemView.getParent() != null) {
                // The tracker belonged to the drag that is ending.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                getSelectedDxDy(tmpPosition);
                float currentX = tmpPosition[0];
                float currentY = tmpPosition[1];
                // The recover animation's action state is the state being left; its swipe direction
                // 0 makes its end clear the view at once.
                RecoverAnimation anim = new SwipeAnimationEndListener(this, this, prev, ANIMATION_TYPE_DRAG,
                        prevActionState, currentX, currentY, 0f, 0f, 0, prev);
                // The remaining distance back to the slot is the negated current offset.
                anim.setDuration(callback.getAnimationDuration(recyclerView, ANIMATION_TYPE_DRAG, -currentX, -currentY));
                recoverAnimations.add(anim);
                anim.start();
                // The recover animation is running, so simple animations are not requested in the
                // next layout.
                preventLayout = true;
            } else {
                clearOverdrawChild(prev.itemView);
                callback.clearView(recyclerView, prev);
            }
            selectedViewHolder = null;
        }
        if (selected != null) {
            selectedFlags = (callback.getAbsoluteMovementFlags(recyclerView, selected) & actionStateMask) >> (newActionState * 8);
            // The layout position at selection time anchors every later offset.
            selectedStartX = selected.itemView.getLeft();
            selectedStartY = selected.itemView.getTop();
            selectedViewHolder = selected;
        }
        ViewParent parent = recyclerView.getParent();
        if (parent != null) {
            // While anything is selected, ancestors are asked not to intercept touches so the
            // gesture stays with the list.
            parent.requestDisallowInterceptTouchEvent(selectedViewHolder != null);
        }
        if (!preventLayout) {
            recyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
        }
        // Reports the new holder, which is null when the state returns to idle.
        callback.onSelectedChanged(selectedViewHolder, actionState);
        recyclerView.invalidate();
    }

    /**
     * On a movable axis the translation is start + offset - current layout position, so the item
     * stays under the finger after swaps move its slot: start left 100, mDx 40 and a new getLeft
     * of 200 give -60, drawing it at 140. Other axes keep the view's current translation.
     */
    private void getSelectedDxDy(float[] outPosition) {
        if ((selectedFlags & (LEFT | RIGHT)) != 0) {
            outPosition[0] = selectedStartX + mDx - selectedViewHolder.itemView.getLeft();
        } else {
            outPosition[0] = selectedViewHolder.itemView.getTranslationX();
        }
        if ((selectedFlags & (UP | DOWN)) != 0) {
            outPosition[1] = selectedStartY + mDy - selectedViewHolder.itemView.getTop();
        } else {
            outPosition[1] = selectedViewHolder.itemView.getTranslationY();
        }
    }

    void resetTouchState() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
    }

    /**
     * Returns the recover animation of the view under the event, checking the newest animations
     * first.
     */
    RecoverAnimation findAnimation(MotionEvent event) {
        if (recoverAnimations.isEmpty()) {
            return null;
        }
        View target = findChildView(event);
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            RecoverAnimation anim = recoverAnimations.get(i);
            if (anim.mViewHolder.itemView == target) {
                return anim;
            }
        }
        return null;
    }

    /**
     * Stops and drops the holder's recover animation. override marks it as taken over, so its end
     * neither clears the view nor reports a swipe.
     */
    void endViewHolderAnimation(RecyclerView.ViewHolder viewHolder, boolean override) {
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            RecoverAnimation anim = recoverAnimations.get(i);
            if (anim.mViewHolder == viewHolder) {
                // override only ever sets mStarted, never clears it.
                anim.mStarted |= override;
                if (!anim.mEnded) {
                    anim.cancel();
                }
                // The animation is removed from the list whether it had ended or not; only the
                // first match from the end is handled.
                recoverAnimations.remove(i);
                return;
            }
        }
    }

    /**
     * The offset is clamped to the directions the item may move in.
     */
    void updateDragPosition(MotionEvent ev, int directionFlags, int pointerIndex) {
        mDx = ev.getX(pointerIndex) - initialTouchX;
        mDy = ev.getY(pointerIndex) - initialTouchY;
        // A blocked direction clamps its side to 0: with LEFT not allowed, a pointer moved 30 px
        // left gives mDx 0.
        if ((directionFlags & LEFT) == 0) {
            mDx = Math.max(0, mDx);
        }
        if ((directionFlags & RIGHT) == 0) {
            mDx = Math.min(0, mDx);
        }
        if ((directionFlags & UP) == 0) {
            mDy = Math.max(0, mDy);
        }
        if ((directionFlags & DOWN) == 0) {
            mDy = Math.min(0, mDy);
        }
    }

    /**
     * Only drags are used, started by startDrag or a long press, so a plain move selects nothing.
     */
    void onPointerMove(int action, MotionEvent motionEvent, int pointerIndex) {
    }

    /**
     * Scrolls the list when the dragged item is past its edge. Returns true if it scrolled.
     */
    boolean scrollIfNecessary() {
        if (selectedViewHolder == null) {
            dragScrollStartTimeInMs = Long.MIN_VALUE;
            return false;
        }
        long now = System.currentTimeMillis();
        // Zero on the first call of a run, then the time since scrolling began, which the callback
        // uses to speed the scroll up.
        long scrollDuration = dragScrollStartTimeInMs == Long.MIN_VALUE ? 0 : now - dragScrollStartTimeInMs;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (tmpRect == null) {
            tmpRect = new Rect();
        }
        View itemView = selectedViewHolder.itemView;
        // Decoration insets widen the item, so its edges are compared with its decorations
        // included.
        lm.calculateItemDecorationsForChild(itemView, tmpRect);
        int scrollX = 0;
        int scrollY = 0;
        if (lm.canScrollHorizontally()) {
            int curX = (int) (selectedStartX + mDx);
            // Negative when the item's left edge is past the padded left edge: curX 5, inset 0 and
            // padding 10 give -5.
            int leftDiff = curX - tmpRect.left - recyclerView.getPaddingLeft();
            int rightDiff = curX + itemView.getWidth() + tmpRect.right - (recyclerView.getWidth() - recyclerView.getPaddingRight());
            // The list only scrolls toward the side the finger moved to, so an item resting near
            // an edge does not scroll it.
            if (mDx < 0 && leftDiff < 0) {
                scrollX = leftDiff;
            } else if (mDx > 0 && rightDiff > 0) {
                scrollX = rightDiff;
            }
        }
        if (lm.canScrollVertically()) {
            int curY = (int) (selectedStartY + mDy);
            int topDiff = curY - tmpRect.top - recyclerView.getPaddingTop();
            int bottomDiff = curY + itemView.getHeight() + tmpRect.bottom - (recyclerView.getHeight() - recyclerView.getPaddingBottom());
            if (mDy < 0 && topDiff < 0) {
                scrollY = topDiff;
            } else if (mDy > 0 && bottomDiff > 0) {
                scrollY = bottomDiff;
            }
        }
        if (scrollX != 0) {
            scrollX = callback.interpolateOutOfBoundsScroll(recyclerView, itemView.getWidth(), scrollX, recyclerView.getWidth(), scrollDuration);
        }
        if (scrollY != 0) {
            scrollY = callback.interpolateOutOfBoundsScroll(recyclerView, itemView.getHeight(), scrollY, recyclerView.getHeight(), scrollDuration);
        }
        if (scrollX != 0 || scrollY != 0) {
            // The start time is kept across calls while scrolling goes on, so scrollDuration keeps
            // growing.
            if (dragScrollStartTimeInMs == Long.MIN_VALUE) {
                dragScrollStartTimeInMs = now;
            }
            recyclerView.scrollBy(scrollX, scrollY);
            return true;
        }
        // No scroll this time ends the run, so the next one starts from duration 0.
        dragScrollStartTimeInMs = Long.MIN_VALUE;
        return false;
    }

    /**
     * Once the dragged item has moved past the move threshold, it swaps with the drop target the
     * callback chooses among the items it overlaps.
     */
    void moveIfNecessary(RecyclerView.ViewHolder viewHolder) {
        // Child positions are stale while a layout is pending, so no target is searched until it
        // is done.
        if (recyclerView.isLayoutRequested() || actionState != ACTION_STATE_DRAG) {
            return;
        }
        float threshold = callback.getMoveThreshold(viewHolder);
        int x = (int) (selectedStartX + mDx);
        int y = (int) (selectedStartY + mDy);
        // Both axes must stay under the threshold for nothing to happen: with height 200 and
        // threshold 0.5, a vertical move of 100 px or more goes on to the search.
        if (Math.abs(y - viewHolder.itemView.getTop()) < viewHolder.itemView.getHeight() * threshold
                && Math.abs(x - viewHolder.itemView.getLeft()) < viewHolder.itemView.getWidth() * threshold) {
            return;
        }
        // The search box is the dragged item's rectangle grown by the margin on each side.
        int margin = callback.getBoundingBoxMargin();
        int left = x - margin;
        int top = y - margin;
        int right = x + viewHolder.itemView.getWidth() + margin;
        int bottom = y + viewHolder.itemView.getHeight() + margin;
        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;
        swapTargets.clear();
        distances.clear();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        for (int i = 0; i < lm.getChildCount(); i++) {
            View other = lm.getChildAt(i);
            // The dragged view itself and children that do not overlap the box are skipped.
            if (other == viewHolder.itemView || other.getBottom() < top || other.getTop() > bottom
                    || other.getRight() < left || other.getLeft() > right) {
                continue;
            }
            RecyclerView.ViewHolder otherHolder = recyclerView.getChildViewHolder(other);
            if (callback.canDropOver(recyclerView, selectedViewHolder, otherHolder)) {
                // Kept nearest first, so the closest of equally good targets wins.
                int dx = centerX - (other.getLeft() + other.getRight()) / 2;
                int dy = centerY - (other.getTop() + other.getBottom()) / 2;
                int dist = dx * dx + dy * dy;
                int pos = 0;
                // Insertion keeps ascending squared distances; a target at the same distance as an
                // earlier one goes in front of it.
                while (pos < distances.size() && dist > distances.get(pos)) {
                    pos++;
                }
                swapTargets.add(pos, otherHolder);
                distances.add(pos, dist);
            }
        }
        if (swapTargets.isEmpty()) {
            return;
        }
        RecyclerView.ViewHolder target = callback.chooseDropTarget(viewHolder, swapTargets, x, y);
        // The list is cleared so it holds no holders between searches.
        swapTargets.clear();
        if (target == null) {
            return;
        }
        // Both positions are read before onMove runs, so moveItem gets the positions from before
        // the move.
        int toPosition = target.getAdapterPosition();
        int fromPosition = viewHolder.getAdapterPosition();
        if (callback.onMove(recyclerView, viewHolder, target)) {
            callback.moveItem(recyclerView, viewHolder, fromPosition, target, toPosition, x, y);
        }
    }

    /**
     * True while any recover animation has not yet ended.
     */
    boolean hasRunningAnimations() {
        for (RecoverAnimation anim : recoverAnimations) {
            if (!anim.mEnded) {
                return true;
            }
        }
        return false;
    }

    /**
     * The swap finish runs later on the list's message queue, not inside the current call.
     */
    void postDeferredSwipe(RecoverAnimation anim, int position) {
        recyclerView.post(new DeferredSwipeRunnable(this, anim, position));
    }

    /**
     * Only the currently recorded overdraw view clears the drawing-order callback.
     */
    void clearOverdrawChild(View view) {
        if (view == overdrawChild) {
            overdrawChild = null;
            if (childDrawingOrderCallback != null) {
                recyclerView.setChildDrawingOrderCallback(null);
            }
        }
    }

    /**
     * The selected item is tested at its dragged position and recovering items at their animated
     * offsets, before the list's own hit test.
     */
    View findChildView(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (selectedViewHolder != null) {
            View selected = selectedViewHolder.itemView;
            // The selected item is tested at its dragged corner, since its layout position no
            // longer matches what is drawn.
            if (hitTest(selected, x, y, selectedStartX + mDx, selectedStartY + mDy)) {
                return selected;
            }
        }
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            RecoverAnimation anim = recoverAnimations.get(i);
            View view = anim.mViewHolder.itemView;
            // Recovering items are tested at their layout corner plus the animation's current
            // offset, newest first.
            if (hitTest(view, x, y, view.getLeft() + anim.mX, view.getTop() + anim.mY)) {
                return view;
            }
        }
        return recyclerView.findChildViewUnder(x, y);
    }

    /**
     * Edges count as hits on all four sides.
     */
    private static boolean hitTest(View child, float x, float y, float left, float top) {
        return x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        overdrawChildPosition = -1;
        float dx = 0f;
        float dy = 0f;
        if (selectedViewHolder != null) {
            getSelectedDxDy(tmpPosition);
            dx = tmpPosition[0];
            dy = tmpPosition[1];
        }
        // The callback draws recovering items and the selected one at offset dx, dy beneath the
        // children; both are 0 with nothing selected.
        callback.drawRecoverAnimationsBelow(c, parent, selectedViewHolder, recoverAnimations, actionState, dx, dy);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float dx = 0f;
        float dy = 0f;
        if (selectedViewHolder != null) {
            getSelectedDxDy(tmpPosition);
            dx = tmpPosition[0];
            dy = tmpPosition[1];
        }
        callback.drawRecoverAnimationsAbove(c, parent, selectedViewHolder, recoverAnimations, actionState, dx, dy);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The helper adds no spacing around items.
        outRect.setEmpty();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /**
     * A detached selected item ends the drag; a detached recovering item is cleaned up at once.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Clearing the overdraw view first removes the drawing-order callback if the detached view
        // was the dragged one.
        clearOverdrawChild(view);
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        if (holder == selectedViewHolder) {
            // Detaching the selected item ends the drag as if it had been released.
            select(null, ACTION_STATE_IDLE);
        } else {
            // A recovering item is stopped without the takeover mark, and clearView runs only if
            // it was still pending.
            endViewHolderAnimation(holder, false);
            if (pendingCleanup.remove(holder.itemView)) {
                callback.clearView(recyclerView, holder);
            }
        }
    }
}
