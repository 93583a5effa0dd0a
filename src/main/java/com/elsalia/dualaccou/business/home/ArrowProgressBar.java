/*
 * Draws a progress value clamped to 0..100 as a translucent track over the whole view, a filled
 * rectangle up to the progress point, and a filled triangle after it with its tip pointing right.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar of 0..100 whose filled part ends in an arrow head.
 */
public class ArrowProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    private int progress;

    public ArrowProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33ffffff);
        fillPaint.setColor(0xff2fb2ff);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, e.g. 130 becomes 100 and -5 becomes 0; invalidate makes
        // onDraw run again with the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        // Half the height is kept back for the arrow head, so at 100 the tip reaches the right
        // edge; e.g. width 200, height 20, progress 50 gives end = 190 * 0.5 = 95, tip at 105.
        float end = (getWidth() - height / 2) * progress / 100f;
        canvas.drawRect(0, 0, getWidth(), height, trackPaint);
        canvas.drawRect(0, 0, end, height, fillPaint);
        arrowPath.reset();
        arrowPath.moveTo(end, 0);
        arrowPath.lineTo(end + height / 2, height / 2);
        arrowPath.lineTo(end, height);
        arrowPath.close();
        canvas.drawPath(arrowPath, fillPaint);
    }
}
