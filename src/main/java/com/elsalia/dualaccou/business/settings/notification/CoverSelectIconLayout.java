/*
 * Layout that closes itself when touched outside its first child. A down event outside that
 * child's bounds makes it GONE and consumes the event; any other touch goes through normal
 * dispatch.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class CoverSelectIconLayout extends RelativeLayout {
	private Rect mChildRect = new Rect();

	public CoverSelectIconLayout(Context context) {
		super(context);
	}

	public CoverSelectIconLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverSelectIconLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean intercepted = false;

		// With no children, nothing is intercepted.
		if (getChildCount() > 0) {
			int action = ev.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					View child = getChildAt(0);
					// The child's bounds are in this layout's coordinates, the same space as
					// ev.getX() and ev.getY() here, so the two can be compared directly.
					mChildRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
					// A touch outside the first child hides this layout and consumes the event
					if (!mChildRect.contains((int) ev.getX(), (int) ev.getY())) {
						setVisibility(View.GONE);
						intercepted = true;
						break;
					}
			}
		}

		return intercepted || super.dispatchTouchEvent(ev);
	}
}
