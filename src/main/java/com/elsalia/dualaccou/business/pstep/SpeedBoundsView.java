/*
 * A FrameLayout that runs a registered task once it has a size, and again on every later size
 * change.
 */
package com.elsalia.dualaccou.business.pstep;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SpeedBoundsView extends FrameLayout {
    private Rect bounds = new Rect();
    private Runnable runnable;

    public SpeedBoundsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The task runs at once if a size is already known, and it is kept for later resizes;
     * registering again replaces the previous task.
     */
    public void executeOnSizeChange(Runnable r) {
        if (!this.bounds.isEmpty()) {
            r.run();
        }
        this.runnable = r;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bounds.set(getLeft(), getTop(), getLeft() + w, getTop() + h);
        if (this.runnable != null) {
            this.runnable.run();
        }
    }
}
