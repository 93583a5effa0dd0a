/*
 * Drives drag-and-swipe on RecyclerView items: items can be dragged after a long press, and in a
 * non-grid list they can also be swiped sideways. Moves and swipes are reported to the
 * ItemActionListener by adapter position, and the listener decides what happens to the data. View
 * holders that implement ItemGestureListener get onStart when a gesture begins and onStop when the
 * item is released. While an item is being swiped it fades out as it slides.
 */
package com.elsalia.dualaccou.business.view;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.elsalia.dualaccou.business.home.ItemTouchCallback;

public class DragSwipeCallback extends ItemTouchCallback {

	private final ItemActionListener listener;

	public DragSwipeCallback(ItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		// Restores the alpha that onChildDraw lowered during a swipe.
		viewHolder.itemView.setAlpha(1);
		if(viewHolder instanceof ItemGestureListener){
			((ItemGestureListener)viewHolder).onStop();
		}
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			// In a grid, items can be dragged in all four directions, but the swipe flags are 0,
			// so swiping is off.
			return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
		}
		// In a list, items are dragged vertically and swiped towards either horizontal edge.
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return true;
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			// Fades with the swipe distance: on a 400 px wide item, dX of -100 gives 1 - 100/400 =
			// 0.75, and a full-width swipe reaches 0.
			float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
			viewHolder.itemView.setAlpha(alpha);
			viewHolder.itemView.setTranslationX(dX);
		} else {
			// Drags and other states use the default drawing.
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		// Items are only moved between positions of the same view type, so different kinds of rows
		// never swap.
		if (viewHolder.getItemViewType() != target.getItemViewType()) {
			return false;
		}
		// The listener gets the source and target adapter positions and tells whether it moved the
		// data; this callback changes no data itself.
		return listener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// Fires onStart for both drag and swipe. The instanceof check also skips a null holder.
		if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
			if(viewHolder instanceof ItemGestureListener){
				((ItemGestureListener)viewHolder).onStart();
			}
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// The listener gets only the adapter position of the swiped item; the direction is not
		// passed on.
		listener.onSwiped(viewHolder.getAdapterPosition());
	}
}
