package com.elsalia.dualaccou.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Opens the menu once the button has moved out of the way.
 */
final class AnimateOpenListener extends AnimatorListenerAdapter {
	final PrivateStepImpl impl;

	AnimateOpenListener(PrivateStepImpl impl) {
		this.impl = impl;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		impl.touchMenu.setOpened(true);
	}
}
