// Stand-in for the app-cloning engine's local app manager (client.local.LocalAppManager).
// "Launching" a clone starts the real app's launch intent and reports the result the way the home
// code listens for it (LaunchRecordManager's broadcasts); the running state answers from what this
// process knows (TActivityManagerService).
package com.elsalia.dualaccou.client.local;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.home.LaunchRecordManager;
import com.elsalia.dualaccou.client.ActivityTracker;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.helper.proto.AppSetting;
import com.elsalia.dualaccou.helper.proto.RunningAppProcessInfo;
import com.elsalia.dualaccou.server.am.TActivityManagerService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalAppManager {
    private static final LocalAppManager instance = new LocalAppManager();

    private final Map<String, Integer> states = new HashMap<>();
    private volatile String lastLaunched;

    public static LocalAppManager getInstance() {
        return instance;
    }

    public List<AppSetting> getAppSettings(int userId) {
        return VirtualAppManager.getInstance().getAppSettings();
    }

    /** The clone last launched, while it runs and none of this app's screens is in front. */
    public String getForegroundPackage(int userId) {
        String pkg = lastLaunched;
        if (pkg == null || ActivityTracker.getInstance().isInPrivateMode()
                || !TActivityManagerService.get().isAppRunning(pkg, userId)) {
            return null;
        }
        return pkg;
    }

    public List<RunningAppProcessInfo> getRunningAppProcesses() {
        return TActivityManagerService.get().getRunningAppProcesses();
    }

    public int getUidByPid(int pid) {
        if (pid == Process.myPid()) {
            return Process.myUid();
        }
        ActivityManager am = (ActivityManager) PrivateApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.pid == pid) {
                    return p.uid;
                }
            }
        }
        return -1;
    }

    public boolean isAppKilled(String packageName, int userId) {
        return !TActivityManagerService.get().isAppRunning(packageName, userId);
    }

    public void markAppKilled(String packageName, int userId) {
        TActivityManagerService.get().killApp(packageName);
    }

    public void killApp(String packageName, int userId) {
        TActivityManagerService.get().killApp(packageName);
    }

    public synchronized void setState(String packageName, int state) {
        states.put(packageName, state);
    }

    public void launchIntent(Intent intent, int userId) {
        start(intent);
    }

    public void startActivity(Intent intent, int userId) {
        start(intent);
    }

    private void start(Intent intent) {
        String pkg = null;
        if (intent != null) {
            pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        }
        LaunchRecordManager records = LaunchRecordManager.getInstance();
        if (pkg != null) {
            records.setPackageName(pkg);
        }
        try {
            if (intent == null) {
                throw new IllegalStateException("no launch intent");
            }
            Intent launch = new Intent(intent);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PrivateApp.getContext().startActivity(launch);
        } catch (RuntimeException e) {
            e.printStackTrace();
            records.markLaunchFail(pkg);
            records.sendLaunchFailBroadcast();
            return;
        }
        TActivityManagerService.get().onAppStarted(pkg);
        lastLaunched = pkg;
        records.sendLaunchSuccessBroadcast();
    }

    /** Stops every clone, closes this app's screens and ends its process. */
    public void exitApp() {
        TActivityManagerService.get().killAll();
        ActivityTracker.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }
}
