/*
 * Draws an animated arc spinner centred in the bounds of a host view. Each drawSpinner call draws
 * one frame and then moves the rotation on by 4 degrees, so repeated redraws animate it.
 * onBoundsChanged recomputes the square that the arc is drawn in.
 */
package com.elsalia.dualaccou.business.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.elsalia.dualaccou.R;

/**
 * create circle loading View
 *
 */
public class CircleLoadingView extends ViewBounds {
    private Resources resources;
    private int size;
    private int rotation;

    private Rect bounds;
    private Paint paint;

    CircleLoadingView(View view)
    {
        super(view);
        resources  = view.getResources();
        size = resources.getDimensionPixelSize(R.dimen.circle_load_size);
        bounds = new Rect();

        int stroke = resources.getDimensionPixelSize(R.dimen.circle_load_stroke_width);
        paint      = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(resources.getColor(R.color.md_grey_600));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
    }

    public void setColor(int color)
    {
        paint.setColor(color);
    }

    protected void drawSpinner(Canvas canvas)
    {
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        int rot       = this.rotation;
        canvas.save();
        canvas.rotate(rot, centerX, centerY);

        // The sweep grows to 360 at rotation 180 and then shrinks: rotation 90 gives 180, 270
        // gives 360 - 90 * 2 = 180, and 360 gives 0.
        int sweep = rot > 180 ? 360 - (rot - 180)*2 : rot * 2;

        canvas.drawArc(new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom), rot, sweep, false, paint);
        this.rotation = this.rotation + 4;
        // Steps of 4 run from 0 up to 360; the next step, 364, resets to 0.
        if (this.rotation > 360) {
            this.rotation = 0;
        }

        canvas.restore();
    }

    @Override
    protected void onBoundsChanged()
    {
        super.onBoundsChanged ();

        int width  = getWidth();
        int height = getHeight();

        // The side is clamped to the width, and the clamp stays stored in size for later calls.
        if (size > width)
            size = width;

        // Example: width 300, height 200 and size 100 give the square from (100, 50) to (200,
        // 150).
        int x = (width - size ) / 2;
        int y = (height - size ) / 2;

        bounds.set(x, y, x + size, y + size);
    }
}
