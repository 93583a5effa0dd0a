/*
 * Delayed task that kills the core and main processes by pid and then asks LocalAppManager to
 * exit; a pid of 0 means that process was not found.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.os.Process;

import com.elsalia.dualaccou.client.local.LocalAppManager;

final class KillProcessTask implements Runnable {
    final SettingManageActivity activity;
    final int corePid;
    final int mainPid;

    KillProcessTask(SettingManageActivity activity, int corePid, int mainPid) {
        this.activity = activity;
        this.corePid = corePid;
        this.mainPid = mainPid;
    }

    @Override public void run() {
        Process.killProcess(corePid);
        Process.killProcess(mainPid);
        LocalAppManager.getInstance().exitApp();
    }
}
