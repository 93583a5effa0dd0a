/*
 * Draws a circular progress ring: a faint full circle as the track and a round-capped gradient arc
 * whose length is progress over max. Stroke width, progress and max come from the circle_progress
 * attributes and can be changed later. setProgress also tells an optional SlideListener whether
 * the maximum has been reached.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.elsalia.dualaccou.R;

public class CircleProgressView extends View {
    private RectF oval;

    private boolean reset = false;

    private float circleWidth;
    private float radius;
    private int progress;
    private int max;


    private Matrix fillMatrix;

    private SlideListener listener = null;

    private Paint paint;
    private Paint fillpaint;

    private Shader fillShader;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circle_progress);
        // Defaults are 20 for the stroke width, 120 for the radius, 0 for progress and 100 for max.
        progress = a.getInteger(R.styleable.circle_progress_progress, 0);//当前进度
        max = a.getInteger(R.styleable.circle_progress_progressMax, 100);//最大进度

        circleWidth = a.getDimension(R.styleable.circle_progress_circleWidth, 20);
        radius = a.getDimension(R.styleable.circle_progress_innerRadius, 120);

        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);  //设置空心
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);

        fillpaint = new Paint();
        fillpaint.setAntiAlias(true);
        fillpaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillpaint.setStyle(Paint.Style.STROKE);
        fillpaint.setDither(true);
        fillpaint.setStrokeJoin(Paint.Join.ROUND);

        oval = new RectF();

        a.recycle();//注意回收

        fillMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth(); //控件宽度
        int height = getMeasuredHeight(); //控件高度

        int centerX = width / 2;
        int centerY = height / 2;

        canvas.save();
        // Rotating by -90 degrees about the center moves angle 0 from the 3 o'clock position to 12
        // o'clock, so both the arc and the gradient start at the top.
        canvas.rotate(-90, centerX, centerY);

        if (reset) {
            canvas.drawColor(Color.TRANSPARENT);
            reset = false;
        }

        // Recomputed from the width on every draw, so the innerRadius attribute is replaced at the
        // first draw. Example: width 300 and stroke 20 give radius 130, and the stroke's outer
        // edge at 140 stays inside the half-width of 150.
        radius = (width / 2) - circleWidth;

        //绘制灰色渠道
        paint.setColor(0x1effffff);
        paint.setStrokeWidth(circleWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStrokeWidth(1);

        fillpaint.setStrokeCap(Paint.Cap.ROUND);
        fillpaint.setStrokeWidth(circleWidth);
        // The gradient is built once and reused, centered at the position from the draw that
        // created it. Its stops put endColor at 90% of the turn and blend back to startColor at
        // the end, so the colour meets itself at the top.
        if((fillpaint.getShader() == null) || fillShader == null){
            int startColor = getResources().getColor(R.color.coming_circle_progress_startcolor);
            int endColor = getResources().getColor(R.color.coming_circle_progress_endcolor);
            fillShader = new SweepGradient(centerX, centerY, new int[]{startColor, endColor, startColor}, new float[]{0f, 0.9f, 1f});
            fillpaint.setShader(fillShader);
        }

        oval.set(centerX - radius, centerY - radius, centerX
                + radius, centerY + radius);
        // Sweep angle is 360 × progress/max, so 25 of 100 gives 90 degrees; the float cast stops
        // integer division from rounding it to 0.
        canvas.drawArc(oval, 0, 360 * ((float) progress / max), false, fillpaint);  //根据进度画圆弧
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, so the view always fills the size offered by
        // its parent.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Sets progress to 0 and redraws, but unlike setProgress it makes no listener call.
     */
    public void reset(){
        reset = true;
        progress = 0;
        invalidate();
    }

    public void setCircleStrokeWidth(float width){
        circleWidth = width;

        invalidate();
    }

    public void setProgress(int progress){
        this.progress = progress;

        invalidate();

        if(listener != null){
            // On every call, progress at or above max calls onSlideEnd and anything lower calls
            // onSlideStart.
            if(max <= this.progress){
                listener.onSlideEnd(progress);
            }else{
                listener.onSlideStart(progress);
            }
        }
    }

    public void setProgressChangeListener(SlideListener listener){
        this.listener = listener;
    }
}
