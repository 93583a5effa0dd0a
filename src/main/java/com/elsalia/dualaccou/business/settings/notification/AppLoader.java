/*
 * Background task started by NotificationSettingActivity.loadApps. It builds the app list with
 * HomeAdapter.getHomeAppModels(null, true) and posts an AppListUpdater to the main thread to show
 * it.
 */
package com.elsalia.dualaccou.business.settings.notification;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.HomeAdapter;

import java.util.List;

final class AppLoader implements Runnable {
	final NotificationSettingActivity activity;

	AppLoader(NotificationSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final List<AppModel> apps = HomeAdapter.getHomeAppModels(null, true);
		TaskExecutor.postToMain(new AppListUpdater(this, apps));
	}
}
