package com.elsalia.dualaccou.business.pstep;

import android.app.ActivityManager;
import android.content.Context;

import com.elsalia.dualaccou.business.settings.process.MemoryUtils;
import com.elsalia.dualaccou.business.settings.process.WhiteListPrefs;
import com.elsalia.dualaccou.client.local.LocalAppManager;
import com.elsalia.dualaccou.helper.proto.RunningAppProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory figures for the boost screen. What can be cleaned is the memory of the running cloned
 * apps' processes, leaving out this app and every package on the boost white list.
 */
public class MemoryCleaner {
	private static MemoryCleaner instance;
	private final Context context;

	private MemoryCleaner(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized MemoryCleaner getInstance(Context context) {
		if (instance == null) {
			instance = new MemoryCleaner(context);
		}
		return instance;
	}

	/**
	 * Processes the boost may end: one of their packages is neither this app nor white-listed.
	 */
	List<RunningAppProcessInfo> getCleanableProcesses() {
		List<RunningAppProcessInfo> result = new ArrayList<>();
		List<RunningAppProcessInfo> running = LocalAppManager.getInstance().getRunningAppProcesses();
		if (running != null) {
			for (RunningAppProcessInfo info : running) {
				if (info.pkgList != null && info.pkgList.length > 0 && isCleanable(info.pkgList[0])) {
					result.add(info);
				}
			}
		}
		return result;
	}

	boolean isCleanable(String packageName) {
		return !context.getPackageName().equals(packageName) && !WhiteListPrefs.isWhiteListed(packageName);
	}

	public long getCleanableSize() {
		List<RunningAppProcessInfo> processes = getCleanableProcesses();
		int[] pids = new int[processes.size()];
		for (int i = 0; i < pids.length; i++) {
			pids[i] = processes.get(i).pid;
		}
		return MemoryUtils.getProcessMemory(pids);
	}

	/**
	 * From /proc/meminfo, else the system's figure, so the percentage never divides by 0.
	 */
	public long getTotalMemory() {
		long total = MemoryUtils.getTotalMemory();
		if (total <= 0) {
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
			total = Math.max(memoryInfo.totalMem, 1);
		}
		return total;
	}

	public static String formatSize(long size) {
		return MemoryUtils.formatSize(size);
	}
}
