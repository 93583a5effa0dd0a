/*
 * Relative layout that is forced into a square whose side is the measured width.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {


    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for exact and at-most specs, and 0 when the spec is
        // unspecified.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int childWidth = getMeasuredWidth();
        // The width is passed as both specs, so with a 300 px width the children are measured in a
        // 300 x 300 box, whatever height was offered.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

        super.onMeasure(childWidthSpec, childWidthSpec);
    }
}
