/*
 * Home list row that stands for one ad slot; its flags mark it as an ad and never as a shortcut or
 * header.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.ad.AdManager;

/**
 * Row holding the native ad of one ad slot.
 */
public class AdAppItem extends HomeItem {
	public AdManager.AdType adType;

	public AdAppItem(AdManager.AdType adType) {
		this.adType = adType;
		// The slot type's string form serves as the row title.
		this.title = adType.toString();
	}

	@Override
	public boolean isAd() {
		return true;
	}

	@Override
	public boolean isShortcut() {
		return false;
	}

	@Override
	public boolean isHeader() {
		return false;
	}
}
