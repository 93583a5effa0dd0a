/*
 * Base row type; subclasses say whether they are ad, shortcut or header.
 */
package com.elsalia.dualaccou.business.home;

public abstract class HomeItem {
	protected String title;

	public abstract boolean isAd();

	public abstract boolean isShortcut();

	public abstract boolean isHeader();

}
