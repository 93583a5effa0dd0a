/*
 * Reporter keyed notify_desc that becomes due once a full day has passed since the time stored
 * under key_notify_mg_report_time; its report step queues StatusReportTask on TaskExecutor.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.client.local.LocalSettings;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class StatusReporter extends BaseReporter {

  public static final String TAG = StatusReporter.class.getSimpleName();

  /**
   * False for a null PackageInfo, missing applicationInfo or an empty publicSourceDir; otherwise
   * true only if the file at that path exists.
   */
  static boolean isApkPresent(PackageInfo pi) {
    if (pi == null) {
      return false;
    }
    if (pi.applicationInfo == null) {
      return false;
    }
    if (TextUtils.isEmpty(pi.applicationInfo.publicSourceDir)) {
      return false;
    }
    File file = new File(pi.applicationInfo.publicSourceDir);
    return file.exists();
  }

  @Override
  public String getReportKey() {
    return "notify_desc";
  }

  @Override
  public boolean report() {
    // Queues StatusReportTask in the background and always returns false.
    super.report();
    TaskExecutor.executeAsync(new StatusReportTask(this));
    return false;
  }

  @Override
  public boolean needsReport() {
    final long lastReportTime = LocalSettings.getInstance().getLong("key_notify_mg_report_time");
    // Due from exactly one day on: with a last report at 1,000 ms, it is due from 86,401,000 ms
    // onward.
    return System.currentTimeMillis() - lastReportTime >= TimeUnit.DAYS.toMillis(1);
  }
}
