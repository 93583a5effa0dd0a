package com.elsalia.dualaccou.business.home;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

/**
 * For platforms without view translation: the real item is hidden and a copy is drawn at the
 * touch offset on the canvas.
 */
class VisibleItemTouchUI implements ItemTouchUIUtil {

    private void draw(Canvas c, RecyclerView parent, View view, float dX, float dY) {
        c.save();
        c.translate(dX, dY);
        parent.drawChild(c, view, 0);
        c.restore();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // In the drag state the dragged copy is drawn over the others in onDrawOver.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            draw(c, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            draw(c, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void clearView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
