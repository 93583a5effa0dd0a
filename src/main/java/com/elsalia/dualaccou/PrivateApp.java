package com.elsalia.dualaccou;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.elsalia.dualaccou.ad.AdManager;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.profile.AppInfoReporter;
import com.elsalia.dualaccou.business.profile.StatusReporter;
import com.elsalia.dualaccou.business.pstep.ScreenStateManager;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. It keeps the screen size, the SDK activities that are alive, and starts the
 * pools every background task runs on.
 */
public class PrivateApp extends Application {

    private static PrivateApp sInstance;

    public static int screenWidth;

    public static int screenHeight;

    public static int sScreenHeight;

    private final List<Activity> activities = new ArrayList<>();

    public static PrivateApp getApp() {
        return sInstance;
    }

    public static PrivateApp getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        sScreenHeight = metrics.heightPixels;

        TaskExecutor.init();

        AnalyticsHelper.init(this);
        AdManager.getInstance().fetchAdConfig();
        startService(new Intent(this, DaemonService.class));
        // The quick-touch button is on unless the user switched it off.
        ScreenStateManager screenStateManager = ScreenStateManager.getInstance();
        if (!LocalSettings.getInstance().getBoolean("pstep_closed")) {
            screenStateManager.start();
        }
        new StatusReporter().reportIfNeeded();
        new AppInfoReporter().reportIfNeeded();
    }

    /**
     * Called before an app is cloned, to start the cloning engine; the engine's stand-in needs no
     * start.
     */
    public void init() {
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered activity, then ends the process.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
