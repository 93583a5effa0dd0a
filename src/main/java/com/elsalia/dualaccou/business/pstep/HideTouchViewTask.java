/*
 * Runnable that hides impl.touchAction while keeping its layout space, and does nothing when that
 * view is null.
 */
package com.elsalia.dualaccou.business.pstep;

import android.view.View;

final class HideTouchViewTask implements Runnable {
	final PrivateStepImpl impl;

	HideTouchViewTask(PrivateStepImpl impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		if (impl.touchAction != null) {
			impl.touchAction.setVisibility(View.INVISIBLE);
		}
	}
}
