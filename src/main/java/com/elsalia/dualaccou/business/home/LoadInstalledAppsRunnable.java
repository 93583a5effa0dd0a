/*
 * Builds the list of device apps that can be cloned and shows it on the add-apps screen. It reads
 * every installed package, keeps those that pass the filter, marks each kept app as virtual, and
 * replaces the activity's selected apps with all of them. It then builds adapter items and posts
 * ShowAppsRunnable through the activity's delayed post.
 */
package com.elsalia.dualaccou.business.home;

import android.content.pm.PackageInfo;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.helper.utils.PackageUtils;
import com.elsalia.dualaccou.server.am.AppFilter;

import java.util.ArrayList;
import java.util.List;

final class LoadInstalledAppsRunnable implements Runnable {
    final AddParallelAppActivity activity;

    LoadInstalledAppsRunnable(AddParallelAppActivity addParallelAppActivity) {
        this.activity = addParallelAppActivity;
    }

    @Override
    public void run() {
        List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(0);
        List apps = new ArrayList();
        String hostPackageName = VirtualAppManager.getInstance().getHostPackageName();
        for (PackageInfo packageInfo : installedPackages) {
            // A package is kept only if it is not the host, is not already a virtual app,
            // PackageUtils reports it launchable, AppFilter does not exclude it, and it is a user
            // app. For example, the host itself or a system app is dropped.
            if (!hostPackageName.equals(packageInfo.packageName) && !VirtualAppManager.getInstance().isVirtualApp(packageInfo.packageName) && PackageUtils.isAppLaunchable(activity, packageInfo.packageName) && !AppFilter.isExcluded(packageInfo.packageName) && PackageUtils.isUserApp(packageInfo)) {
                AppModel appModel = new AppModel(packageInfo);
                appModel.isVirtual = true;
                apps.add(appModel);
            }
        }
        // Clearing first means a second run replaces the earlier set instead of appending to it.
        activity.selectedApps.clear();
        activity.selectedApps.addAll(apps);
        List items = activity.adapter.buildItems(apps);
        activity.postWithMinDelay(new ShowAppsRunnable(this, items));
    }
}
