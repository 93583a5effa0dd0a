/*
 * Base for reporters. reportIfNeeded calls report only when needsReport returns true. The defaults
 * never report and only log getReportKey, so subclasses override these methods.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.helper.utils.LogUtils;

public class BaseReporter {
	private static final String TAG = BaseReporter.class.getSimpleName();
	public void reportIfNeeded() {
		boolean needsReport = needsReport();
		if (needsReport) {
			this.report();
		}
	}

	public String getReportKey() {
		return null;
	}

	public boolean report() {
		LogUtils.log(TAG, getReportKey() + ",report data....");
		return false;
	}

	public boolean needsReport() {
		return false;
	}

}
