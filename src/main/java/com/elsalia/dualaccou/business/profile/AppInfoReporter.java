/*
 * Reporter that queues an asynchronous AppInfoReportTask, at most once per 24 hours. needsReport
 * measures the time since a stored timestamp against the clock, and report logs through the base
 * class before queuing the task.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.client.local.LocalSettings;

public class AppInfoReporter extends BaseReporter {
	static final String TAG = AppInfoReporter.class.getSimpleName();

	@Override
	public String getReportKey() {
		return "appinfo_desc";
	}

	@Override
	public boolean report() {
		super.report();
		TaskExecutor.executeAsync(new AppInfoReportTask(this));

		// Returns false at once, so the result does not reflect how the queued task turns out.
		return false;
	}

	@Override
	public boolean needsReport() {
		long localReportTime = LocalSettings.getInstance().getLong(
				"key_app_info_report_time");
		long currentTime = System.currentTimeMillis();
		// report at most once a day
		if ((currentTime - localReportTime) >= 86400000L) {
			return true;
		}
		return false;
	}
}
