// Stand-in for the app-cloning engine's native bridge (client.JniBridge). The real one redirects
// file paths inside a clone's process through native hooks; this one records the redirections
// and hooks nothing.
package com.elsalia.dualaccou.client;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class JniBridge {
    private static final String TAG = "JniBridge";
    private static final Map<String, String> redirects = new LinkedHashMap<>();

    public static void startDexOverride() {
        Log.i(TAG, "startDexOverride: no native part in this build");
    }

    public static void init(boolean requireRelinker) {
        Log.i(TAG, "init, relinker: " + requireRelinker);
    }

    public static synchronized void redirect(String from, String to) {
        redirects.put(from, to);
    }

    public static void hookNative() {
        Log.i(TAG, "hookNative: " + redirects.size() + " redirections recorded, nothing hooked");
    }

    public static void hook() {
        Log.i(TAG, "hook: nothing hooked");
    }
}
