/*
 * Undoes HideRunnable's GONE. It does nothing while no button exists, such as after a detach.
 */
package com.elsalia.dualaccou.business.pstep;

import android.view.View;

final class ShowRunnable implements Runnable {
	final PrivateStepImpl impl;

	ShowRunnable(PrivateStepImpl impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		if (impl.touchAction != null) {
			impl.touchAction.setVisibility(View.VISIBLE);
		}
	}
}
