package com.elsalia.dualaccou.business.view;

public interface ItemGestureListener {
	/**
	 * Notified when a drag or swipe of the item begins and when it ends.
	 */
	void onStart();
	void  onStop();
}
