package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of AlphaView tabs bound to a ViewPager: a tap switches the page, and swiping cross-fades the
 * two neighbouring icons.
 */
public class AlphaIndicator extends LinearLayout {
    List<AlphaView> alphaViews = new ArrayList<>();
    ViewPager viewPager;
    int currentItem;
    OnAlphaIndicatorClickListener mAlphaIndicatorClick;

    public AlphaIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void resetState() {
        for (AlphaView view : alphaViews) {
            view.setIconAlpha(0);
        }
    }
}
