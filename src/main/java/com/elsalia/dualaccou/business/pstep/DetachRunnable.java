package com.elsalia.dualaccou.business.pstep;

import java.util.ArrayList;

/**
 * Closes the menu and takes the button off screen. The next attach builds both again.
 */
final class DetachRunnable implements Runnable {
	final PrivateStepImpl impl;

	DetachRunnable(PrivateStepImpl impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		if (impl.touchAction == null) {
			return;
		}
		if (impl.touchMenu != null) {
			impl.touchMenu.close(false);
		}
		// A button that never got its window (no overlay permission) has nothing to remove.
		if (impl.touchAction.getParent() != null) {
			impl.touchAction.detach();
		}
		impl.touchAction = null;
		impl.touchMenu = null;
		impl.lastModelList = new ArrayList<>();
	}
}
