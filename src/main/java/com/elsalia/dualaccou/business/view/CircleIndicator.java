/*
 * Draws one dot per ViewPager page and keeps the dots in step with the pager. setViewPager builds
 * the dots, hooks a page-change listener and an adapter data observer (both built with this view),
 * and then reports the current page to the listener at once. mLastPosition and the two scale
 * animators are package-visible state for those helpers. A null pager or a null adapter leaves the
 * row untouched.
 */
package com.elsalia.dualaccou.business.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elsalia.dualaccou.R;

/**
 * Row of dots for a ViewPager. The dot of the current page is drawn selected and grows; the dot
 * it leaves shrinks back.
 */
public class CircleIndicator extends LinearLayout {
    ViewPager mViewpager;
    /**
     * -1 means no page has been marked yet.
     */
    int mLastPosition = -1;
    Animator mAnimatorIn;
    Animator mAnimatorOut;
    int mIndicatorBackgroundResId = R.drawable.circle_indicator_selected;
    int mIndicatorUnselectedBackgroundResId = R.drawable.circle_indicator_unselected;
    private final int mIndicatorSize;
    private final int mIndicatorMargin;
    private final ViewPager.OnPageChangeListener mPageChangeListener = new CircleIndicatorPageListener(this);
    private final CircleIndicatorDataObserver mDataObserver = new CircleIndicatorDataObserver(this);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded dp-to-px conversion. At density 1.5 the dot is (int)(9 + 0.5) = 9 px and the
        // margin is (int)(6 + 0.5) = 6 px.
        mIndicatorSize = (int) (6 * density + 0.5f);
        mIndicatorMargin = (int) (4 * density + 0.5f);
        // Scales from 1 to 1.6 on both axes; it is built with no target.
        mAnimatorOut = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.6f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.6f));
        // The clone keeps the same values; only its interpolator differs.
        mAnimatorIn = mAnimatorOut.clone();
        mAnimatorIn.setInterpolator(new ReverseInterpolator(this));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewpager = viewPager;
        if (mViewpager != null && mViewpager.getAdapter() != null) {
            mLastPosition = -1;
            createIndicators();
            // Removing first keeps a repeated call from adding the same listener twice.
            mViewpager.removeOnPageChangeListener(mPageChangeListener);
            mViewpager.addOnPageChangeListener(mPageChangeListener);
            mViewpager.getAdapter().registerDataSetObserver(mDataObserver);
            mPageChangeListener.onPageSelected(mViewpager.getCurrentItem());
        }
    }

    void createIndicators() {
        // The old dots go first; with a page count of 0 the row ends up empty.
        removeAllViews();
        int count = mViewpager.getAdapter().getCount();
        int current = mViewpager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(i == current ? mIndicatorBackgroundResId : mIndicatorUnselectedBackgroundResId);
            LayoutParams params = new LayoutParams(mIndicatorSize, mIndicatorSize);
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
            addView(dot, params);
        }
    }
}
