/*
 * Applies the clickable flag to the button on the thread that runs it. When no button is attached,
 * it does nothing.
 */
package com.elsalia.dualaccou.business.pstep;

final class SetClickableRunnable implements Runnable {
	final PrivateStepImpl impl;
	final boolean clickable;

	SetClickableRunnable(PrivateStepImpl impl, boolean clickable) {
		this.impl = impl;
		this.clickable = clickable;
	}

	@Override
	public void run() {
		if (impl.touchAction != null) {
			impl.touchAction.setClickable(clickable);
		}
	}
}
