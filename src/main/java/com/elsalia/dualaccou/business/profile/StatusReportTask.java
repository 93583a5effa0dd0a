/*
 * Collects every app setting that is not excluded and that VirtualAppManager can find, and builds
 * an AppModel for each whose package info passes StatusReporter.isApkPresent. It then logs two
 * analytics events per model: a count event naming the state and a second event carrying the
 * package name. Work runs in two passes, so no event is logged until every model is built. The
 * current time is stored under a LocalSettings key only after all events are logged.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.client.local.AppInfoStore;
import com.elsalia.dualaccou.client.local.LocalAppStateManager;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.proto.AppSetting;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;
import com.elsalia.dualaccou.server.pm.TAppManagerService;

import java.util.ArrayList;

/**
 * Runnable that logs a status event pair for each installed app and then saves the report time.
 * The reporter passed in is stored but not read in run().
 */
final class StatusReportTask implements Runnable {
    final StatusReporter reporter;

    StatusReportTask(StatusReporter statusReporter) {
        reporter = statusReporter;
    }

    public void run() {
        Context context = PrivateApp.getAppContext();
        TAppManagerService appManagerService = TAppManagerService.get();
        Iterable<AppSetting> appSettings = appManagerService.getAllApps();
        ArrayList<AppModel> appModels = new ArrayList<>();
        for (AppSetting setting : appSettings) {
            if (!setting.excluded) {
                // A non-empty localApkPath marks the app as virtual; its package info then comes
                // from the system PackageManager, otherwise from AppInfoStore.
                boolean virtualApp = !TextUtils.isEmpty(setting.localApkPath);
                // Settings for which findApp returns null are skipped without any event.
                if (VirtualAppManager.getInstance().findApp(setting.packageName, 0) != null) {
                    PackageInfo packageInfo;
                    try {
                        if (virtualApp) {
                            packageInfo = context.getPackageManager().getPackageInfo(setting.packageName, 0);
                        } else {
                            packageInfo = AppInfoStore.getInstance().getPackageInfo(setting.packageName, 0, 0);
                        }
                        // Packages that fail isApkPresent are dropped silently and get no status
                        // events.
                        if (StatusReporter.isApkPresent(packageInfo)) {
                            AppModel appModel = new AppModel(packageInfo);
                            appModel.hidden = setting.hidden;
                            appModel.localApkPath = setting.localApkPath;
                            // The same test as virtualApp, so isVirtual always matches the branch
                            // that fetched the package info.
                            appModel.isVirtual = !TextUtils.isEmpty(setting.localApkPath);
                            appModels.add(appModel);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        for (AppModel appModel : appModels) {
            boolean visible = LocalAppStateManager.getInstance().isVisible(appModel.packageName, 0);
            // Pretend is checked before visibility, so an app that is both pretend and visible is
            // reported as "pretend"; only apps that are neither pretend nor visible count as
            // "hide".
            if (LocalAppStateManager.getInstance().isPretend(appModel.packageName, 0)) {
                AnalyticsHelper.logEvent(PrivateApp.getAppContext(), "statusnumber", "pretend");
                AnalyticsHelper.logEvent(PrivateApp.getAppContext(), "statuspretendapp", appModel.packageName);
            } else if (visible) {
                AnalyticsHelper.logEvent(PrivateApp.getAppContext(), "statusnumber", "normal");
                AnalyticsHelper.logEvent(PrivateApp.getAppContext(), "statusnormalapp", appModel.packageName);
            } else {
                AnalyticsHelper.logEvent(PrivateApp.getAppContext(), "statusnumber", "hide");
                AnalyticsHelper.logEvent(PrivateApp.getAppContext(), "statushideapp", appModel.packageName);
            }
        }
        // Reached only if no exception escaped above, so a failed run leaves the previous report
        // time in place.
        LocalSettings.getInstance().putLong("key_notify_mg_report_time", System.currentTimeMillis());
    }
}
