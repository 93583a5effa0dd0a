package com.elsalia.dualaccou.business.pstep;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands a single tap on the icon to the listener the icon stored.
 */
final class SubActionGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SubActionImageView view;

	SubActionGestureListener(SubActionImageView view) {
		this.view = view;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (view.listener != null) {
			view.listener.onClick(view);
		}
		return true;
	}
}
