/*
 * Minimal ItemTouchUIUtil: a dragged or swiped row follows the finger by view translation,
 * clearView puts it back, and nothing is drawn on the canvas.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

/**
 * Moves the touched item by its view translation.
 */
class DefaultItemTouchUI implements ItemTouchUIUtil {

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void clearView(View view) {
        // Without zeroing, a view rebound to another row would keep the old drag offset.
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void onSelected(View view) {
    }
}
