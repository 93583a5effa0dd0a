package com.elsalia.dualaccou.business.pstep;

import android.view.View;

/**
 * Undoes changeToDim: the button is shown again in its normal look.
 */
final class ChangeToLightRunnable implements Runnable {
	final PrivateStepImpl impl;

	ChangeToLightRunnable(PrivateStepImpl impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		if (impl.touchAction != null) {
			impl.touchAction.switchToNormal();
			impl.touchAction.setVisibility(View.VISIBLE);
		}
	}
}
