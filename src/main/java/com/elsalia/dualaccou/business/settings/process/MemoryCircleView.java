/*
 * Draws a filled disc split into three arcs for app, other and free memory, then an overlay
 * drawable on top. updateMemoryStatus stores the three byte counts and invalidates; onDraw turns
 * them into shares of their sum and paints a sweep gradient whose color stops mark where the arcs
 * meet.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.elsalia.dualaccou.R;

public class MemoryCircleView extends View {
    private Drawable mCircle;
    private int mColorFreeEnd;
    private int mColorFreeStart;
    private int mColorOSEnd;
    private int mColorOSStart;
    private int mColorPMEnd;
    private int mColorPMStart;
    private long mFreeMemory;
    private Matrix mMatrix;
    private long mOSMemory;
    private long mPMMemory;
    private Paint mPaint;
    private float[] mPositionArray;
    private int[] mColorArray;

    public MemoryCircleView(Context context) {
        this(context, null);
    }

    public MemoryCircleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MemoryCircleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        this.mCircle = resources.getDrawable(R.mipmap.memory_ring_overlay);
        this.mColorPMStart = resources.getColor(R.color.memory_pm_start);
        this.mColorPMEnd = resources.getColor(R.color.memory_pm_end);
        this.mColorOSStart = resources.getColor(R.color.memory_os_start);
        this.mColorOSEnd = resources.getColor(R.color.memory_os_end);
        this.mColorFreeStart = resources.getColor(R.color.memory_free_start);
        this.mColorFreeEnd = resources.getColor(R.color.memory_free_end);
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mMatrix = new Matrix();
        // Colors come in start/end pairs, one pair per arc, matching the six stops in
        // mPositionArray.
        this.mColorArray = new int[]{this.mColorPMStart, this.mColorPMEnd, this.mColorOSStart, this.mColorOSEnd, this.mColorFreeStart, this.mColorFreeEnd};
        // Reused on every draw and filled in onDraw.
        this.mPositionArray = new float[6];
    }

    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        long total = ((this.mPMMemory + this.mOSMemory) + this.mFreeMemory);
        // With a zero sum nothing is filled and only the overlay is drawn, which also avoids
        // dividing by zero.
        if (total > 0) {
            int centerX = width / 2;
            int centerY = height / 2;
            float pmShare = ((float) this.mPMMemory) / ((float) total);
            float osShare = ((float) this.mOSMemory) / ((float) total);
            // Example: 200, 300 and 500 give shares 0.2 and 0.3, so the stops are 0, 0.2, 0.19,
            // 0.5, 0.49 and 1; each later arc's start color sits 0.01 before the earlier arc's end
            // stop.
            this.mPositionArray[0] = 0.0f;
            this.mPositionArray[1] = pmShare;
            this.mPositionArray[2] = this.mPositionArray[1] - 0.01f;
            this.mPositionArray[3] = osShare + pmShare;
            this.mPositionArray[4] = this.mPositionArray[3] - 0.01f;
            this.mPositionArray[5] = 1.0f;
            SweepGradient sweepGradient = new SweepGradient((float) centerX, (float) centerY, this.mColorArray, this.mPositionArray);
            // A sweep gradient starts at the positive x axis (three o'clock); rotating it -90
            // degrees about the center moves the start to twelve o'clock.
            this.mMatrix.setRotate(-90.0f, (float) centerX, (float) centerY);
            sweepGradient.setLocalMatrix(this.mMatrix);
            this.mPaint.setShader(sweepGradient);
            // The radius is half the width, so the disc spans the view's full width and is
            // centered in it.
            canvas.drawCircle((float) centerX, (float) centerY, (float) centerX, this.mPaint);
        }
        if (this.mCircle != null) {
            // The overlay is stretched to the full view bounds on each draw.
            this.mCircle.setBounds(0, 0, width, height);
            this.mCircle.draw(canvas);
        }
    }

    public void updateMemoryStatus(long pmMemory, long osMemory, long freeMemory) {
        this.mPMMemory = pmMemory;
        this.mOSMemory = osMemory;
        this.mFreeMemory = freeMemory;
        // Schedules onDraw; as with any View invalidate, it must be called on the UI thread.
        invalidate();
    }
}
