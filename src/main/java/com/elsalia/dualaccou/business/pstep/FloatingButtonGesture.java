package com.elsalia.dualaccou.business.pstep;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * Drags the overlay button with the finger while it is movable and records how far the finger
 * went since it touched down. A button inside an activity (FrameLayout params) is not dragged.
 */
final class FloatingButtonGesture extends GestureDetector.SimpleOnGestureListener {
	final FloatingActionButton button;
	private final Point distance = new Point();
	private float downX;
	private float downY;
	private int startX;
	private int startY;

	FloatingButtonGesture(FloatingActionButton button) {
		this.button = button;
	}

	Point getDistance() {
		return distance;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		downX = e.getRawX();
		downY = e.getRawY();
		distance.set(0, 0);
		if (!(button.getLayoutParams() instanceof WindowManager.LayoutParams)) {
			return true;
		}
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
		startX = params.x;
		startY = params.y;
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		distance.set((int) (e2.getRawX() - downX), (int) (e2.getRawY() - downY));
		if (button.isMovable() && button.getLayoutParams() instanceof WindowManager.LayoutParams) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
			params.x = startX + distance.x;
			params.y = startY + distance.y;
			button.updateParamsAndLayout(params);
		}
		return true;
	}
}
