package com.elsalia.dualaccou.business.pstep;

import android.app.ActivityManager;
import android.content.Context;

import com.elsalia.dualaccou.client.local.LocalAppManager;
import com.elsalia.dualaccou.helper.proto.RunningAppProcessInfo;

import java.util.List;

/**
 * The boost itself, off the main thread: ends the cleanable cloned apps, asks the system to end
 * the other background packages it reports, skipping white-listed ones, and records what was freed.
 */
final class BoostTask implements Runnable {
	final SpeedUpActivity activity;

	BoostTask(SpeedUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MemoryCleaner cleaner = activity.memoryCleaner;
		long size = cleaner.getCleanableSize();
		for (RunningAppProcessInfo info : cleaner.getCleanableProcesses()) {
			LocalAppManager.getInstance().killApp(info.pkgList[0], 0);
		}
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
		if (running != null) {
			for (ActivityManager.RunningAppProcessInfo process : running) {
				for (String pkg : process.pkgList) {
					if (cleaner.isCleanable(pkg)) {
						am.killBackgroundProcesses(pkg);
					}
				}
			}
		}
		activity.cleanedSize = size;
		activity.recentlyCleaned = size > 0;
	}
}
