/*
 * Runnable that starts a given AnimatorSet when run, so the activity can post the entry animation
 * to the main handler with a delay.
 */
package com.elsalia.dualaccou.business.pstep;

import android.animation.AnimatorSet;

final class DelayedAnimationStarter implements Runnable {
	final SpeedUpActivity activity;
	final AnimatorSet animatorSet;

	DelayedAnimationStarter(SpeedUpActivity activity, AnimatorSet animatorSet) {
		this.activity = activity;
		this.animatorSet = animatorSet;
	}

	@Override
	public void run() {
		animatorSet.start();
	}
}
