/*
 * GridLayoutManager whose vertical scrolling can be switched off. While scrollEnabled is false,
 * canScrollVertically returns false whatever the base class says. It starts enabled, and
 * horizontal scrolling is not overridden.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class ToggleScrollGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public ToggleScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        if (this.scrollEnabled) {
            return super.canScrollVertically();
        }
        return false;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
