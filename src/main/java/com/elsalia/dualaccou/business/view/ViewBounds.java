/*
 * Holds a rectangle for a view and reports its size. setBounds stores the four edges and then
 * calls onBoundsChanged, which subclasses can override to react. For example, setBounds(10, 20,
 * 110, 70) gives a width of 100 and a height of 50.
 */
package com.elsalia.dualaccou.business.view;

import android.graphics.Rect;
import android.view.View;

public abstract class ViewBounds {

    protected View view;
    private Rect bounds = new Rect();

    public ViewBounds(View view) {
        this.view = view;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
        onBoundsChanged();
    }

    protected void onBoundsChanged() {

    }

    public int getHeight() {
        return bounds.height();
    }

    public int getWidth() {
        return bounds.width();
    }
}
