package com.elsalia.dualaccou.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

/**
 * Once the button is back on its edge the offsets are cleared and the overlay stops taking keys.
 */
final class AnimateCloseListener extends AnimatorListenerAdapter {
	final PrivateStepImpl impl;

	AnimateCloseListener(PrivateStepImpl impl) {
		this.impl = impl;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		impl.touchTransX = 0.0f;
		impl.touchTransY = 0.0f;
		if (impl.touchAction != null) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) impl.touchAction.getLayoutParams();
			params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			impl.touchAction.updateParamsAndLayout(params);
			impl.touchAction.switchToNormal();
		}
	}
}
