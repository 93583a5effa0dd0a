// Stand-in for the app-cloning engine's activity tracker (client.ActivityTracker): it follows this
// app's own activities through the lifecycle calls HookManager hands it.
package com.elsalia.dualaccou.client;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.hook.base.HookManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();
    private static final HookManager hookManager = new HookManager(instance);

    private final List<Activity> activities = new ArrayList<>();
    private Activity resumed;
    private Activity lastResumed;
    /** The app instance the activities belong to; a new one (a restart) starts with none. */
    private Context owner;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public static HookManager getHookManager() {
        return hookManager;
    }

    private void sync() {
        if (owner != PrivateApp.getContext()) {
            owner = PrivateApp.getContext();
            activities.clear();
            resumed = null;
            lastResumed = null;
        }
    }

    public synchronized void onCreated(Activity activity) {
        sync();
        activities.add(activity);
    }

    public synchronized void onResumed(Activity activity) {
        sync();
        resumed = activity;
        lastResumed = activity;
    }

    public synchronized void onPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    public synchronized void onDestroyed(Activity activity) {
        activities.remove(activity);
        if (resumed == activity) {
            resumed = null;
        }
        if (lastResumed == activity) {
            lastResumed = null;
        }
    }

    /** The activity the user saw last; an activity being created is not it until it resumes. */
    public synchronized Activity getLastActivity() {
        sync();
        return lastResumed;
    }

    /** True while one of this app's own screens is in front. */
    public synchronized boolean isInPrivateMode() {
        sync();
        return resumed != null;
    }

    public void finishAll() {
        List<Activity> list;
        synchronized (this) {
            sync();
            list = new ArrayList<>(activities);
        }
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Nothing here depends on the locale; the running screens pick it up themselves. */
    public void onLocaleChanged() {
        Log.i("ActivityTracker", "locale changed, " + activities.size() + " activities tracked");
    }
}
