/*
 * Drives an alarm-based cycle over the apps known to TAppManagerService. A start wake-up preloads
 * each app's main process and its listed sub-processes, and a kill wake-up marks each app killed
 * in LocalAppManager. Each wake-up Intent reaches onAlignWakeUp, whose instance picks a
 * PreloadAppTask or KillAppTask from the Intent extras. That task does its work, then calls
 * createIntent and scheduleAlarm to queue the opposite step, so the two steps alternate.
 * cancelAlarm stops the cycle by cancelling the pending alarm.
 */
package com.elsalia.dualaccou.business;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.elsalia.dualaccou.DaemonService;
import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.local.LocalAppManager;
import com.elsalia.dualaccou.helper.proto.AppSetting;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.helper.utils.ScreenUtils;
import com.elsalia.dualaccou.server.am.AppFilter;
import com.elsalia.dualaccou.server.am.AppProcessInfo;
import com.elsalia.dualaccou.server.am.TActivityManagerService;
import com.elsalia.dualaccou.server.pm.TAppManagerService;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class AlignWakeUp {
    static final String TAG = AlignWakeUp.class.getSimpleName();

    /**
     * When true, each kill step adds 60 seconds to the interval it passes on, as long as that
     * interval is under 600 seconds.
     */
    static boolean longInterval;

    private WakeTask task;

    /**
     * Only the exact extra "type_start" chooses preloading. A missing or any other type falls to
     * the kill task, and a missing interval defaults to 60 seconds.
     */
    public AlignWakeUp(Intent intent) {
        String type = intent.getStringExtra("key_type");

        LogUtils.log(TAG, "AlignWakeUp, key: " + type);

        int interval = intent.getIntExtra("key_interval", 60);
        if ("type_start".equals(type)) {
            task = new PreloadAppTask(interval);
        } else {
            task = new KillAppTask(interval);
        }
    }

    public static void preloadAppProcesses() {
        try {
            LogUtils.log(TAG, "preloadAppProcess.....isScreenOn: %s", ScreenUtils.isScreenOn(PrivateApp.getApp()));

            TActivityManagerService activityManager = TActivityManagerService.get();
            List<AppSetting> apps = TAppManagerService.get().getAllApps();
            Iterable<AppProcessInfo> outputProcesses = AppFilter.getInstance().filter(apps);
            for (AppProcessInfo appProcess : outputProcesses) {
                // Checks and starts use user 0. A main process that is already running is not
                // started again, but its listed sub-processes are still checked one by one.
                if (!activityManager.isAppRunning(appProcess.packageName, 0)) {
                    activityManager.preStartApp(appProcess.packageName, null);
                }

                if (appProcess.subProcesses != null) {
                    for (String subProcess : appProcess.subProcesses) {
                        if (!activityManager.isAppProcRunning(appProcess.packageName, subProcess, 0)) {
                            activityManager.preStartApp(appProcess.packageName, subProcess);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure part way through leaves later apps unstarted, but the calling task still
            // schedules the next alarm.
            e.printStackTrace();
        }
    }

    public static void onAlignWakeUp(Intent intent) {
        LogUtils.log(TAG, "processAlignWakeUp...");

        new AlignWakeUp(intent).execute();
    }

    public static void cancelAlarm() {
        PrivateApp app = PrivateApp.getApp();
        // This Intent has no extras, but PendingIntent matching ignores extras. With the same
        // service component and request code 0, this cancels the alarm set by scheduleAlarm.
        PendingIntent pi = PendingIntent.getService(app, 0,
                new Intent(PrivateApp.getApp(), DaemonService.class), PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        try {
            am.cancel(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void killAppProcesses() {
        LocalAppManager appManager = LocalAppManager.getInstance();
        List<AppSetting> models = TAppManagerService.get().getAllApps();
        Iterator<AppSetting> iterator = models.iterator();
        StringBuilder builder = new StringBuilder("[");
        AppSetting setting;
        while (iterator.hasNext()) {
            setting = iterator.next();

            // Apps already marked killed for user 0 are skipped, so the log lists only newly
            // marked ones, e.g. "[com.a,com.b,]". When nothing is newly marked, the log shows
            // "[]".
            if (!appManager.isAppKilled(setting.packageName, 0)) {
                builder.append(setting.packageName).append(",");

                appManager.markAppKilled(setting.packageName, 0);
            }
        }
        builder.append("]");

        LogUtils.log(TAG, "killAppProcess....%s", builder.toString());
    }

    static void scheduleAlarm(Intent i, int afterSecond) {
        PrivateApp app = PrivateApp.getApp();

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT puts the new Intent's extras into any matching PendingIntent.
        // Cancelling it first leaves a single pending alarm for this service.
        PendingIntent pi = PendingIntent.getService(app, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            am.cancel(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // This is a wall-clock trigger: with afterSecond 30 the alarm fires 30000 ms from now, and
        // RTC_WAKEUP wakes the device for it.
        cal.add(Calendar.SECOND, afterSecond);

        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
    }

    static Intent createIntent(String type, int interval) {
        PrivateApp app = PrivateApp.getApp();
        Intent i = new Intent(app, DaemonService.class);
        i.putExtra("key_type", type);
        i.putExtra("key_interval", interval);
        // Marks the Intent as coming from an alarm. The type and interval extras are what the
        // constructor reads back.
        i.putExtra("alarm_manager", true);

        return i;
    }

    public void execute() {
        task.execute();
    }
}
