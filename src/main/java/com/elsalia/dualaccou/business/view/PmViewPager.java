/*
 * A ViewPager whose paging can be switched off: while mCanScroll is false it takes touch events
 * without moving a page, and it ignores scrollTo calls. setIsCanScroll toggles the lock at any
 * time.
 */
package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elsalia.dualaccou.helper.utils.LogUtils;

public class PmViewPager extends ViewPager{
	public static final String TAG = "PmViewPager";

	private boolean mCanScroll = true;

	public PmViewPager(Context context) {
		this(context, null);
	}

	public PmViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(mCanScroll){
			return super.onTouchEvent(event);
		}
		// Returning true consumes the gesture, so it does not reach the views behind the pager.
		return true;
	}

	@Override
	public void scrollTo(int x, int y) {
		LogUtils.log(TAG, "scrollTo..." + mCanScroll);
		if(mCanScroll){
			super.scrollTo(x, y);
		}
	}

	public void setIsCanScroll(boolean canScroll){
		this.mCanScroll = canScroll;
	}

}
