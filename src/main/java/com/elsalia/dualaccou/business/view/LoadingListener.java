package com.elsalia.dualaccou.business.view;

public interface LoadingListener {
	/**
	 * Notified when loading begins and when it ends.
	 */
	void onStart();
	void  onStop();
}
