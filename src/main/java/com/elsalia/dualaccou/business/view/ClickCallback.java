/*
 * No-argument callback, run by ToastClickSpan when a toast's clickable text is tapped.
 */
package com.elsalia.dualaccou.business.view;

public interface ClickCallback {
	
	public void onClick();

}
