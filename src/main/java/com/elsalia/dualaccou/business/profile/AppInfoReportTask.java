/*
 * Logs an analytics event for each installed package whose first install time is later than the
 * stored report time, then stores the current time so the next run counts only newer installs. It
 * runs as a Runnable built with an AppInfoReporter, which it uses only for its log tag.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.pm.PackageInfo;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.List;

final class AppInfoReportTask implements Runnable {

  final AppInfoReporter reporter;

  AppInfoReportTask(AppInfoReporter reporter) {
    this.reporter = reporter;
  }

  @Override
  public void run() {
    List<PackageInfo> packageInfoList = PrivateApp.getApp().getPackageManager().getInstalledPackages(0);
    final long lastReportTime =
        LocalSettings.getInstance().getLong("key_app_info_report_time");
    // report every package installed since the last report
    for (PackageInfo info : packageInfoList) {
      final long installTime = info.firstInstallTime;
      // Strictly later: with a stored time of 5,000 ms, a package installed at 6,000 ms is logged
      // and one installed at 5,000 ms is not.
      if (installTime > lastReportTime) {
        final String pkg = info.packageName;
        AnalyticsHelper.logEvent(PrivateApp.getApp(), "userinstall", pkg, 2);
      }
    }
    LogUtils.info(AppInfoReporter.TAG, "report end!");
    // Written only after the loop, so if the query or a log call throws, the old time stays and
    // the same packages are checked again next run.
    LocalSettings.getInstance().putLong("key_app_info_report_time", System.currentTimeMillis());
  }
}
