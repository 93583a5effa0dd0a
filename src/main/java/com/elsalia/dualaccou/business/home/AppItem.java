package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.AppModel;

/**
 * Home row for one private app. The title is the app label, which getItemId hashes with the
 * package name.
 */
public class AppItem extends HomeItem {
	public AppModel appModel;
	public boolean recommend;
	public boolean isNew;

	public AppItem(AppModel appModel, boolean recommend, boolean isNew) {
		this.appModel = appModel;
		this.recommend = recommend;
		this.isNew = isNew;
		this.title = appModel.getLabel();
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
		return false;
	}
}
