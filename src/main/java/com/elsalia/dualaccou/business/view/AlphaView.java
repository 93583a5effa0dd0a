package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Tab icon of AlphaIndicator; the selected tab is fully opaque, the others fade out.
 */
public class AlphaView extends ImageView {

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconAlpha(float alpha) {
        setAlpha(alpha);
    }
}
