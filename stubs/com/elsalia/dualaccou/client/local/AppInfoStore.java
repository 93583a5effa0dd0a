// Stand-in for the app-cloning engine's package store (client.local.AppInfoStore): for each clone
// it keeps the APK the engine runs it from and the version recorded at install, and answers
// package info from that APK through the system PackageManager.
package com.elsalia.dualaccou.client.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elsalia.dualaccou.PrivateApp;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoStore {
    private static AppInfoStore instance;

    public static synchronized AppInfoStore getInstance() {
        if (instance == null) {
            instance = new AppInfoStore();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return PrivateApp.getContext().getSharedPreferences("app_info_store", Context.MODE_PRIVATE);
    }

    private JSONObject load(String packageName) {
        String json = prefs().getString(packageName, null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Called by VirtualAppManager when it installs or updates a clone. */
    public void record(String packageName, String apkPath, int versionCode, String versionName) {
        try {
            JSONObject o = new JSONObject();
            o.put("apk", apkPath);
            o.put("versionCode", versionCode);
            o.put("versionName", versionName);
            prefs().edit().putString(packageName, o.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void remove(String packageName) {
        prefs().edit().remove(packageName).commit();
    }

    /**
     * The clone's package as read from its APK, with sourceDir and publicSourceDir naming that APK;
     * null for a package that isn't cloned. When the archive can't be parsed the installed
     * package, or else the recorded version, fills in.
     */
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        JSONObject record = load(packageName);
        if (record == null) {
            return null;
        }
        String apk = record.optString("apk");
        PackageManager pm = PrivateApp.getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageArchiveInfo(apk, flags);
        } catch (RuntimeException e) {
            // not a readable archive
        }
        if (info == null) {
            try {
                info = pm.getPackageInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException e) {
                info = getRecord(packageName, flags, userId);
            }
        }
        info.applicationInfo = info.applicationInfo == null ? new ApplicationInfo() : new ApplicationInfo(info.applicationInfo);
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk;
        info.applicationInfo.publicSourceDir = apk;
        return info;
    }

    /** The version recorded when the clone was installed or last updated; null if not cloned. */
    public PackageInfo getRecord(String packageName, int flags, int userId) {
        JSONObject record = load(packageName);
        if (record == null) {
            return null;
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = record.optInt("versionCode");
        info.versionName = record.isNull("versionName") ? null : record.optString("versionName");
        return info;
    }
}
