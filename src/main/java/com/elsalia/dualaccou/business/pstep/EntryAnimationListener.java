/*
 * Ties the entry animation to the activity: the pulse view becomes visible when the animation
 * starts, and when it ends showCleanResult builds the result card and animates it in.
 */
package com.elsalia.dualaccou.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class EntryAnimationListener extends AnimatorListenerAdapter {
	final SpeedUpActivity activity;

	EntryAnimationListener(SpeedUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		activity.pulseView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		activity.showCleanResult();
	}
}
