/*
 * Runs on the main thread after AppLoader finishes: it hands the loaded apps to the adapter, hides
 * the loading view and shows the list if it has items or the empty view if it is null or empty.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.view.View;

import java.util.List;

final class AppListUpdater implements Runnable {
	final AppLoader loader;
	final List apps;

	AppListUpdater(AppLoader loader, List apps) {
		this.loader = loader;
		this.apps = apps;
	}

	@Override
	public void run() {
		loader.activity.appAdapter.setApps(apps);
		if (loader.activity.appList != null) {
			loader.activity.loadingView.setVisibility(View.GONE);
			if (apps == null || apps.isEmpty()) {
				loader.activity.emptyView.setVisibility(View.VISIBLE);
				loader.activity.appList.setVisibility(View.GONE);
			} else {
				loader.activity.emptyView.setVisibility(View.GONE);
				loader.activity.appList.setVisibility(View.VISIBLE);
			}
		}
	}
}
