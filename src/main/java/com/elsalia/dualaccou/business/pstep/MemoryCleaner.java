package com.elsalia.dualaccou.business.pstep;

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
		for (RunningAppProcessInfo info : LocalAppManager.getInstance().getRunningAppProcesses()) {
			if (info.pkgList != null && info.pkgList.length > 0 && isCleanable(info.pkgList[0])) {
				result.add(info);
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

	public long getTotalMemory() {
		return MemoryUtils.getTotalMemory();
	}

	public static String formatSize(long size) {
		return MemoryUtils.formatSize(size);
	}
}
