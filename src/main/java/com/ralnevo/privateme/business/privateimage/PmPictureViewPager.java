package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The viewer's pager. A PhotoView page zooming with two fingers can hand the pager a pointer
 * index that is already gone; that touch is dropped instead of crashing.
 */
public class PmPictureViewPager extends ViewPager {

    public PmPictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
