package com.elsalia.dualaccou.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

/**
 * Puts the button exactly on its edge once the slide ends and reports the side it docked to.
 */
final class AnimationEndListener extends AnimatorListenerAdapter {
	final FloatingActionButton button;
	final WindowManager.LayoutParams params;
	final int targetX;

	AnimationEndListener(FloatingActionButton button, WindowManager.LayoutParams params, int targetX) {
		this.button = button;
		this.params = params;
		this.targetX = targetX;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		params.x = targetX;
		button.updateParamsAndLayout(params);
		// Target 0 is the left edge; any other target is the right edge.
		button.onLeftSide = targetX == 0;
		if (button.sideChangeListener != null) {
			button.sideChangeListener.onSideChange(button.onLeftSide);
		}
	}
}
