package com.elsalia.dualaccou.business.pstep;

/**
 * Told which screen edge the floating button snapped to.
 */
public interface SideChangeListener {
	void onSideChange(boolean isLeft);
}
