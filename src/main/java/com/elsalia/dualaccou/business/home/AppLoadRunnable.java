/*
 * Builds the list of device apps that can be added. It reads every installed package, drops those
 * that must not be offered, and wraps the rest in AppModel. The adapter then groups the models,
 * and both results go to AppListUpdateRunnable through the activity's postWithMinDelay, which
 * applies them to the UI.
 */
package com.elsalia.dualaccou.business.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.rule.RuleLoader;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.helper.utils.PackageUtils;
import com.elsalia.dualaccou.server.am.AppFilter;

import java.util.ArrayList;
import java.util.List;

final class AppLoadRunnable implements Runnable {
    final AddHideAppActivity activity;

    AppLoadRunnable(AddHideAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final PackageManager pm = activity.getPackageManager();
        // Flags 0 ask only for basic package data.
        final List<PackageInfo> installPkgs = pm.getInstalledPackages(0);

        final List<AppModel> models = new ArrayList<>();
        String hostPkg = VirtualAppManager.getInstance().getHostPackageName();

        AppSearchView.parallelMarketApp();
        // Each check skips a package: the host app itself, one already installed in the virtual
        // environment, one PackageUtils reports unavailable, one AppFilter blocks, and one
        // HideAppList excludes.
        for (PackageInfo info : installPkgs) {
            if (hostPkg.equals(info.packageName)) {
                continue;
            }
            if (VirtualAppManager.getInstance().isAppInstalled(info.packageName)) {
                continue;
            }
            if (!PackageUtils.isAvailable(activity, info.packageName)) {
                continue;
            }
            if (AppFilter.isBlocked(info.packageName)) {
                continue;
            }
            if (HideAppList.isExcluded(info)) {
                continue;
            }
            AppModel model = new AppModel(info);
            // Preselection comes from RuleLoader's rule for the model.
            model.selected = RuleLoader.shouldFilter(model);
            model.isVirtual = false;
            models.add(model);
        }

        // Grouping is done here, before posting, so the posted runnable only swaps data.
        final List<ListItem> finalItems = activity.adapter.buildItems(models);
        activity.postWithMinDelay(new AppListUpdateRunnable(this, models, finalItems));
    }
}
