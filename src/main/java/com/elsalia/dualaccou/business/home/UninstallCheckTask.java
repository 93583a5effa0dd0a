/*
 * A Runnable that, when PackageUtils reports the given package as not installed, logs a debug line
 * and an uninstall analytics event for it.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.helper.utils.PackageUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

class UninstallCheckTask implements Runnable {
	String pkg;

	public UninstallCheckTask(String pkg) {
		this.pkg = pkg;
	}

	@Override
	public void run() {
		if (!PackageUtils.isInstalled(PrivateApp.getInstance(), pkg)) {
			LogUtils.debug(HomeAdapter.TAG, "DeleteCheckStat, pkg: %s is uninstalled.", pkg);
			AnalyticsHelper.logEvent(PrivateApp.getInstance(), "uninstall", "dia_" + pkg);
		}
	}
}
