/*
 * Builds the task manager's entries off the UI and posts them to the main handler through
 * ProcessListApplyTask, so the adapter and views are touched only there.
 */
package com.elsalia.dualaccou.business.settings.process;

import com.elsalia.dualaccou.business.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

final class ProcessLoadTask implements Runnable {
    final ProcessSettingActivity activity;

    ProcessLoadTask(ProcessSettingActivity processSettingActivity) {
        this.activity = processSettingActivity;
    }

    public void run() {
        List<ProcessEntry> entries = new ArrayList<>();
        // The result is discarded; the call fills the meminfo cache so refreshUi on the main
        // thread does not read the file.
        MemoryUtils.getTotalMemory();
        // The app itself comes first, with this process's pid.
        entries.add(new ProcessEntry(this.activity.getPackageName(), new int[]{android.os.Process.myPid()}));
        ProcessAdapter.collectRunningApps(entries);
        TaskExecutor.getMainHandler().post(new ProcessListApplyTask(this, entries));
    }
}
