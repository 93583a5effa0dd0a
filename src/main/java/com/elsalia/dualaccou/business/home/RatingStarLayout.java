/*
 * Draws a filled yellow rectangle from the left edge across a fraction of the layout's width,
 * behind its children. Callers drive the fill by passing a fraction to setBgOffset, which redraws
 * the layout.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elsalia.dualaccou.R;

public class RatingStarLayout extends RelativeLayout {


    private int mActiveColor;
    private Paint mPaint;
    /**
     * Fraction of the width to fill; 0 draws nothing and 1 fills the whole width.
     */
    private float mBgOffset = 0;


    public RatingStarLayout(Context context) {
        this(context, null);
    }

    public RatingStarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mActiveColor = context.getResources().getColor(R.color.star_light_yellow);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mActiveColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing in dispatchDraw still works when a RelativeLayout without a background skips
        // onDraw.
        int width = getWidth();
        int height = getHeight();
        // Paint the active area
        float leftFloatValue = mBgOffset * width;
        // Example: a width of 400 with an offset of 0.6 fills the first 240 pixels.
        canvas.drawRect(0, 0, leftFloatValue, height, mPaint);
        // Children are drawn after the rectangle, so they appear on top of the fill.
        super.dispatchDraw(canvas);
    }

    public void setBgOffset(float offset) {
        mBgOffset = offset;
        // invalidate schedules a redraw so the new fraction shows on the next frame.
        this.invalidate();
    }
}
