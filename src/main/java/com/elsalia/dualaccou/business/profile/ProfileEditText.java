/*
 * An EditText that draws a single underline 2 pixels above its bottom edge, after the normal text
 * drawing, in a colour and stroke width that callers can change at runtime.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.elsalia.dualaccou.R;

public class ProfileEditText extends EditText {
    /**
     * Paint's default stroke width is 0, which draws a hairline until setLineStrokeWidth is
     * called.
     */
    private Paint paint = new Paint();

    private int mLineColor = 0;

    public ProfileEditText(Context context) {
        this(context, null);
    }

    public ProfileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineColor = getResources().getColor(R.color.popo_personal_sp_msg_color_primary_dark);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(mLineColor);
        // For a 300×40 view the line runs from (0,38) to (298,38), inset by 2 pixels on the bottom
        // and the right.
        canvas.drawLine(0.0F, getHeight()-2, getWidth()-2, getHeight()-2, paint);
    }

    /**
     * Takes a colour value, not a resource id, and redraws right away.
     */
    public void setBottomLine(int mLineColor) {
        this.mLineColor = mLineColor;
        invalidate();
    }

    public void setLineStrokeWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }
}
