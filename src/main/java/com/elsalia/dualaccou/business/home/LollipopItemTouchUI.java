/*
 * onDraw raises the active view once per drag, the stored tag marking that it has been raised,
 * then draws as the parent class does; clearView puts the stored elevation back and clears the tag
 * so the next drag raises it again.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsalia.dualaccou.R;

/**
 * Like DefaultItemTouchUI, and lifts the active item above every other child while it moves. The
 * previous elevation is kept in a view tag and restored in clearView.
 */
class LollipopItemTouchUI extends DefaultItemTouchUI {

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The tag doubles as a flag, so the elevation is raised only on the first active frame,
        // not on every redraw.
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            float previous = view.getElevation();
            float max = 0f;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                if (child != view) {
                    max = Math.max(max, child.getElevation());
                }
            }
            // One above the highest sibling: siblings at 0, 2 and 4 give 5.
            view.setElevation(max + 1f);
            view.setTag(R.id.item_touch_helper_previous_elevation, previous);
        }
        super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(View view) {
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        // Without a stored Float the elevation is left as it is.
        if (tag instanceof Float) {
            view.setElevation((Float) tag);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        super.clearView(view);
    }
}
