/*
 * A single-line TextView that keeps scrolling its overflowing text forever, since a repeat limit
 * of -1 never stops.
 */
package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line text that scrolls (marquee) when it doesn't fit.
 */
public class ScrollTextView extends TextView {

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView runs a marquee only while it is focused or selected, so always claiming focus
     * starts the scroll without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
