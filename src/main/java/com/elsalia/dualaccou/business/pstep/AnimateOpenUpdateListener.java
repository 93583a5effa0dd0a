/*
 * On each animation frame, sets the button's window position to its start point plus the open
 * offset scaled by the animated value. A value running from 0 to 1 moves the button from
 * startX,startY by touchTransX,touchTransY.
 */
package com.elsalia.dualaccou.business.pstep;

import android.animation.ValueAnimator;
import android.view.WindowManager;

/**
 * Moves the button from its start by the open offset as the animation runs.
 */
final class AnimateOpenUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PrivateStepImpl impl;
	final float startX;
	final float startY;

	AnimateOpenUpdateListener(PrivateStepImpl impl, float startX, float startY) {
		this.impl = impl;
		this.startX = startX;
		this.startY = startY;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float fraction = (Float) animation.getAnimatedValue();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) impl.touchAction.getLayoutParams();
		// For example, startX 0, touchTransX 120 and value 0.25 give x 30. The animated value must
		// be a Float, or the cast above throws.
		params.x = (int) (startX + impl.touchTransX * fraction);
		params.y = (int) (startY + impl.touchTransY * fraction);
		impl.touchAction.updateParamsAndLayout(params);
	}
}
