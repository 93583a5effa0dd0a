package com.elsalia.dualaccou.business.pstep;

/**
 * Told when the circular menu has opened, and when it has closed with or without animation.
 */
public interface TouchEventListener {
	void onMenuOpened(CircleMenu menu);

	void onMenuClosed(CircleMenu menu, boolean isAnim);
}
