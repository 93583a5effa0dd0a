// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService). It sends nothing: each
// event and page pause/resume is logged and kept in a list (getEvents) that tests can read.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatService {
    private static final String TAG = "StatService";
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /** The app the list belongs to; a new app instance (a restart) starts a new list. */
    private static Context owner;

    /** "event/label" for each event of this app run, oldest first; pages appear as "resume/Name" and "pause/Name". */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static synchronized void record(Context context, String event, String label) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app != owner) {
            owner = app;
            events.clear();
        }
        events.add(event + "/" + label);
        Log.d(TAG, event + "/" + label);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(context, eventId, label);
    }

    public static void setSessionTimeOut(int seconds) {
        Log.d(TAG, "session timeout " + seconds + " s");
    }

    public static void onResume(Activity activity) {
        record(activity, "resume", activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        record(activity, "pause", activity.getClass().getSimpleName());
    }
}
