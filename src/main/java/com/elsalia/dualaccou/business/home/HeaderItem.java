package com.elsalia.dualaccou.business.home;

/**
 * Full-width section title row. The title "empty" makes it a bottom spacer.
 */
public class HeaderItem extends HomeItem {

	public HeaderItem(String title) {
		this.title = title;
	}

	@Override
	public boolean isAd() {
		return false;
	}

	@Override
	public boolean isShortcut() {
		return false;
	}

	@Override
	public boolean isHeader() {
		return true;
	}
}
