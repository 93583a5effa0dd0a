/*
 * Makes the inflated result card visible as its scale-in animation starts, so it is not seen
 * before it grows from scale 0; the animation's end is not handled.
 */
package com.elsalia.dualaccou.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ResultAnimationListener extends AnimatorListenerAdapter {
	final SpeedUpActivity activity;

	ResultAnimationListener(SpeedUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		activity.resultView.setVisibility(View.VISIBLE);
	}
}
