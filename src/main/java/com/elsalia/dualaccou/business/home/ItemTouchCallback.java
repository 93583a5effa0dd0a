/*
 * Drag-and-swipe policy for a RecyclerView list: subclasses supply per-item movement flags, onMove
 * and onSwiped, and the other hooks have overridable defaults. Direction flags are packed one byte
 * per action state, and they are converted between relative and absolute form using the list's
 * layout direction. Further hooks cover drop-target choice, edge auto-scroll speed and animation
 * durations. All drawing goes through one static ItemTouchUIUtil, and the two
 * drawRecoverAnimations methods render and prune a shared RecoverAnimation list.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.animation.Interpolator;

import com.elsalia.dualaccou.R;

import java.util.List;

public abstract class ItemTouchCallback {
    private static final Interpolator sDragScrollInterpolator;
    private static final Interpolator sDragViewInterpolator;
    /**
     * Chosen once in the static block and shared by every instance; per-item selection, drawing
     * and clearing all go through it.
     */
    private static ItemTouchUIUtil sUICallback;
    /**
     * Pixel cap per frame for edge auto-scroll; -1 means the dimension resource has not been read
     * yet.
     */
    private int mCachedMaxScrollSpeed;

    public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    static {
        sDragScrollInterpolator = new QuinticEaseInInterpolator();
        sDragViewInterpolator = new QuinticEaseOutInterpolator();
        // Lollipop and later, Honeycomb and later, and older releases each get their own
        // ItemTouchUIUtil implementation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sUICallback = new LollipopItemTouchUI();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            sUICallback = new DefaultItemTouchUI();
        } else {
            sUICallback = new VisibleItemTouchUI();
        }
    }

    public ItemTouchCallback() {
        this.mCachedMaxScrollSpeed = -1;
    }

    /**
     * The idle byte gets the union of both sets, swipe sits one byte up and drag two bytes up.
     * Example: dragFlags 3 and swipeFlags 12 give 15 + (12 << 8) + (3 << 16) = 15 + 3072 + 196608
     * = 199695.
     */
    public static int makeMovementFlags(int dragFlags, int swipeFlags) {
        return makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, swipeFlags | dragFlags) | makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, swipeFlags) | makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
    }

    /**
     * Eight bits per action state: makeFlag(2, 1) is 1 << 16 = 65536. Direction flags wider than
     * eight bits spill into the next state's byte.
     */
    public static int makeFlag(int actionState, int directionFlags) {
        return directionFlags << (actionState << 3);
    }

    public static int convertToRelativeDirection(int flags, int layoutDirection) {
        // Bits outside the mask pass through untouched; with none inside it, the flags come back
        // as given.
        int masked = flags & 789516;
        if (masked == 0) {
            return flags;
        }
        flags &= ~masked;
        // Layout direction 0 (left-to-right) moves the masked bits up two places. Otherwise each
        // bit first moves up one, and what still falls inside the mask moves up two more.
        // convertToAbsoluteDirection mirrors this with right shifts.
        if (layoutDirection == 0) {
            return flags | (masked << 2);
        }
        return flags | (((masked << 1) & 789516) << 2) | ((masked << 1) & ~789516);
    }

    public int getBoundingBoxMargin() {
        return 0;
    }

    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.5f;
    }

    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.5f;
    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A null holder is ignored; otherwise the item view goes to the shared helper's
        // onSelected.
        if (viewHolder != null) {
            sUICallback.onSelected(viewHolder.itemView);
        }
    }

    public boolean isLongPressDragEnabled() {
        return true;
    }

    public void onDragStateChanged(RecyclerView.ViewHolder viewHolder, int newState, int previousState) {
    }

    /**
     * TouchGestureListener also requires this to be true before a long press starts a drag.
     */
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        int masked = flags & 3158064;
        if (masked == 0) {
            return flags;
        }
        flags &= ~masked;
        // Layout direction 0 moves the masked bits down two places. Other directions shift down
        // one first, then move what stays inside the mask down two more.
        if (layoutDirection == 0) {
            return flags | (masked >> 2);
        }
        return flags | (((masked >> 1) & 3158064) >> 2) | ((masked >> 1) & ~3158064);
    }

    /**
     * The per-frame cap from getMaxDragScroll, signed by amount, is scaled by the out-of-bounds
     * curve and then by the elapsed-time curve, and truncated toward zero. Example: viewSize 100
     * with amount 50 gives an out-of-bounds ratio of 0.5, and 500 ms gives a time ratio of 0.25.
     */
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int amount, int totalSize, long msSinceStartScroll) {
        int direction = (int) Math.signum((float) amount);
        float outOfBoundsRatio = Math.min(1.0f, (Math.abs(amount) * 1.0f) / viewSize);
        int cappedScroll = (int) (((float) (getMaxDragScroll(recyclerView) * direction)) * sDragViewInterpolator.getInterpolation(outOfBoundsRatio));
        float timeRatio;
        // The time ratio ramps linearly over the first 2000 ms and stays at 1 after that.
        if (msSinceStartScroll > 2000) {
            timeRatio = 1.0f;
        } else {
            timeRatio = ((float) msSinceStartScroll) / 2000.0f;
        }
        int value = (int) (((float) cappedScroll) * sDragScrollInterpolator.getInterpolation(timeRatio));
        // A result truncated to 0 becomes 1 for a positive amount and -1 otherwise, so a small
        // overshoot still moves one pixel.
        if (value == 0) {
            return amount > 0 ? 1 : -1;
        } else {
            return value;
        }
    }

    private int getMaxDragScroll(RecyclerView recyclerView) {
        // Read once per instance from the first list passed in; later lists reuse that value.
        if (this.mCachedMaxScrollSpeed == -1) {
            this.mCachedMaxScrollSpeed = recyclerView.getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        return this.mCachedMaxScrollSpeed;
    }

    /**
     * True when any bit is set in the byte written by makeFlag(2, ...) after conversion to
     * absolute directions. makeMovementFlags fills that byte from dragFlags.
     */
    final boolean hasDragFlag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return (16711680 & getAbsoluteMovementFlags(recyclerView, viewHolder)) != 0;
    }

    final int getAbsoluteMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return convertToAbsoluteDirection(getMovementFlags(recyclerView, viewHolder), ViewCompat.getLayoutDirection(recyclerView));
    }

    /**
     * A layout manager implementing ViewDropHandler takes over the move entirely. Otherwise
     * the list scrolls to toPos whenever the target touches a padded edge, so the moved item stays
     * in view.
     */
    public void moveItem(RecyclerView recyclerView, RecyclerView.ViewHolder draggedItem, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof ItemTouchHelper.ViewDropHandler) {
            ((ItemTouchHelper.ViewDropHandler) layoutManager).prepareForDrop(draggedItem.itemView, target.itemView, x, y);
            return;
        }
        if (layoutManager.canScrollHorizontally()) {
            if (layoutManager.getDecoratedLeft(target.itemView) <= recyclerView.getPaddingLeft()) {
                recyclerView.scrollToPosition(toPos);
            }
            if (layoutManager.getDecoratedRight(target.itemView) >= recyclerView.getWidth() - recyclerView.getPaddingRight()) {
                recyclerView.scrollToPosition(toPos);
            }
        }
        if (layoutManager.canScrollVertically()) {
            if (layoutManager.getDecoratedTop(target.itemView) <= recyclerView.getPaddingTop()) {
                recyclerView.scrollToPosition(toPos);
            }
            if (layoutManager.getDecoratedBottom(target.itemView) >= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                recyclerView.scrollToPosition(toPos);
            }
        }
    }

    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    public void onChildDraw(Canvas c, RecyclerView parent, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        sUICallback.onDraw(c, parent, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
    }

    // Picks the candidate that lies farthest past the dragged item in the direction it moved.
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder viewHolder, List<RecyclerView.ViewHolder> viewHolders, int curX, int curY) {
        int right = curX + viewHolder.itemView.getWidth();
        int bottom = curY + viewHolder.itemView.getHeight();
        RecyclerView.ViewHolder winner = null;
        int winnerScore = -1;
        // left and top are the drag offset from the item's laid-out position: positive means moved
        // right or down, negative means left or up.
        int left = curX - viewHolder.itemView.getLeft();
        int top = curY - viewHolder.itemView.getTop();
        int size = viewHolders.size();
        // A target can score in one horizontal and one vertical branch. The largest distance seen
        // anywhere wins, and ties keep the earlier target.
        for (int index = 0; index < size; index++) {
            RecyclerView.ViewHolder target = viewHolders.get(index);
            if (left > 0) {
                // Example: an item laid out from 0 to 100 and dragged to curX 150 has its dragged
                // right edge at 250. A target whose right is 200 lies past the item's old right
                // and 50 short of that edge, so it scores 50.
                int rightDiff = target.itemView.getRight() - right;
                if (rightDiff < 0 && target.itemView.getRight() > viewHolder.itemView.getRight()) {
                    int score = Math.abs(rightDiff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
            if (left < 0) {
                int leftDiff = target.itemView.getLeft() - curX;
                if (leftDiff > 0 && target.itemView.getLeft() < viewHolder.itemView.getLeft()) {
                    int score = Math.abs(leftDiff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
            if (top < 0) {
                int topDiff = target.itemView.getTop() - curY;
                if (topDiff > 0 && target.itemView.getTop() < viewHolder.itemView.getTop()) {
                    int score = Math.abs(topDiff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
            if (top > 0) {
                int bottomDiff = target.itemView.getBottom() - bottom;
                if (bottomDiff < 0 && target.itemView.getBottom() > viewHolder.itemView.getBottom()) {
                    int score = Math.abs(bottomDiff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
        }
        // null when no target lies beyond the item in the direction of travel.
        return winner;
    }

    public void onChildDrawOver(Canvas c, RecyclerView parent, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        sUICallback.onDrawOver(c, parent, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * A drag is treated as a move, and every other type uses the remove duration. Without an item
     * animator the fallbacks are 200 ms and 250 ms.
     */
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator == null) {
            return animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG ? 200 : 250;
        } else if (animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG) {
            return itemAnimator.getMoveDuration();
        } else {
            return itemAnimator.getRemoveDuration();
        }
    }

    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        sUICallback.clearView(viewHolder.itemView);
    }

    /**
     * Recovering items are drawn first and the active item last, so it lands on top. Each
     * animation's update() runs only here, so this must come before drawRecoverAnimationsAbove in
     * a frame, which reuses those positions.
     */
    final void drawRecoverAnimationsBelow(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, List<RecoverAnimation> recoverAnimationList, int actionState, float dX, float dY) {
        int count = recoverAnimationList.size();
        for (int i = 0; i < count; i++) {
            RecoverAnimation animation = recoverAnimationList.get(i);
            animation.update();
            // Saving and restoring around each child keeps one child's canvas changes out of the
            // next.
            int saveCount = c.save();
            onChildDraw(c, recyclerView, animation.mViewHolder, animation.mX, animation.mY, animation.mActionState, false);
            c.restoreToCount(saveCount);
        }
        if (viewHolder != null) {
            int saveCount = c.save();
            onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, true);
            c.restoreToCount(saveCount);
        }
    }

    final void drawRecoverAnimationsAbove(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, List<RecoverAnimation> recoverAnimationList, int actionState, float dX, float dY) {
        int count = recoverAnimationList.size();
        for (int i = 0; i < count; i++) {
            RecoverAnimation animation = recoverAnimationList.get(i);
            int saveCount = c.save();
            onChildDrawOver(c, recyclerView, animation.mViewHolder, animation.mX, animation.mY, animation.mActionState, false);
            c.restoreToCount(saveCount);
        }
        if (viewHolder != null) {
            int saveCount = c.save();
            onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, true);
            c.restoreToCount(saveCount);
        }
        boolean hasRunningAnimation = false;
        // Walking backward lets remove(i) run without skipping the entry that would shift into
        // slot i.
        for (int i = count - 1; i >= 0; i--) {
            RecoverAnimation anim = recoverAnimationList.get(i);
            // Ended animations flagged pending cleanup stay listed; removed ones make their holder
            // recyclable again, undoing RecoverAnimation.start().
            if (anim.mEnded && !anim.mIsPendingCleanup) {
                recoverAnimationList.remove(i);
                anim.mViewHolder.setIsRecyclable(true);
            } else if (!anim.mEnded) {
                hasRunningAnimation = true;
            }
        }
        // Requests another frame so the next draw picks up the advanced positions.
        if (hasRunningAnimation) {
            recyclerView.invalidate();
        }
    }
}
