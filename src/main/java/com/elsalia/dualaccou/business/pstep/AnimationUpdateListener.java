package com.elsalia.dualaccou.business.pstep;

import android.animation.ValueAnimator;
import android.view.WindowManager;

/**
 * Moves the button to each animated x while it slides to an edge.
 */
final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final FloatingActionButton button;
	final WindowManager.LayoutParams params;

	AnimationUpdateListener(FloatingActionButton button, WindowManager.LayoutParams params) {
		this.button = button;
		this.params = params;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		params.x = (Integer) animation.getAnimatedValue();
		button.updateParamsAndLayout(params);
	}
}
