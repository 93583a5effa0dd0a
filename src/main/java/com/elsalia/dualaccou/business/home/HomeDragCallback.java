package com.elsalia.dualaccou.business.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsalia.dualaccou.business.view.DragSwipeCallback;

/**
 * Drag callback of the home grid. While an app is dragged the trash bar is highlighted under it;
 * when the released item has settled it is either deleted (dropped over the trash) or the new
 * order is stored.
 */
class HomeDragCallback extends DragSwipeCallback {
    private final HomeFragment fragment;
    private boolean overTrash;

    HomeDragCallback(HomeAdapter adapter, HomeFragment fragment) {
        super(adapter);
        this.fragment = fragment;
    }

    /**
     * Drags start only from HomeAdapter.onLongClick, which keeps them to app rows.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (isCurrentlyActive) {
            // The item's rect in the fragment layout, where the trash bar lies.
            View item = viewHolder.itemView;
            int left = recyclerView.getLeft() + item.getLeft() + (int) dX;
            int top = recyclerView.getTop() + item.getTop() + (int) dY;
            overTrash = fragment.updateTrashHighlight(viewHolder,
                    new Rect(left, top, left + item.getWidth(), top + item.getHeight()));
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (overTrash) {
            overTrash = false;
            fragment.startDeleteAnimation(viewHolder);
        } else {
            fragment.onCancelDrag(viewHolder);
        }
    }
}
