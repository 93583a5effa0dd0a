package com.elsalia.dualaccou.business.pstep;

import android.view.View;

/**
 * Closes an open menu at once and hides the button.
 */
final class HideRunnable implements Runnable {
	final PrivateStepImpl impl;

	HideRunnable(PrivateStepImpl impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		if (impl.touchAction != null) {
			if (impl.touchMenu != null && impl.touchMenu.isOpened()) {
				impl.touchMenu.close(false);
			}
			impl.touchAction.setVisibility(View.GONE);
		}
	}
}
