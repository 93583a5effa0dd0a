package com.elsalia.dualaccou.business.pstep;

import android.view.ViewTreeObserver;

/**
 * Once the pulse view is laid out: stops listening, sizes the ad icon (and requests the ad), and
 * starts the entry animation on the next frame.
 */
final class PulseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SpeedUpActivity activity;

	PulseLayoutListener(SpeedUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.pulseView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.initImageSize();
		activity.pulseView.post(activity.delayedStartTask);
	}
}
