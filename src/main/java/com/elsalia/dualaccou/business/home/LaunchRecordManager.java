/*
 * Keeps a per-package launch record as one JSON object stored under a single LocalSettings key,
 * and broadcasts launch outcomes for the package given to setPackageName. Each package maps to an
 * int state: markLaunchFail adds it as 1 only when absent, markProcDeaFail turns an existing entry
 * into 2, consumeCrashRecord reports and resets a 1 to 0, and clearCrashRecord drops the entry.
 * Every change reads the whole object, edits one key and writes the full string back. The three
 * broadcasts share one action and differ only in their launch_extra value.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Intent;
import android.text.TextUtils;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.local.LocalSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动app记录管理类
 */
public class LaunchRecordManager {
    /**
     * Eagerly created single instance; mPackageName is shared by every caller of getInstance.
     */
    private static LaunchRecordManager sSelf = new LaunchRecordManager();
    private String mPackageName;

    public static LaunchRecordManager getInstance() {
        return sSelf;
    }

    /**
     * True only when both names are non-empty and equal; an unset mPackageName makes every query
     * false.
     */
    public boolean isCurrentPackage(String packageName) {
        return !TextUtils.isEmpty(mPackageName)
                && !TextUtils.isEmpty(packageName)
                && packageName.equals(mPackageName);
    }

    /**
     * 记录值为1时返回true，并将该记录置为0
     */
    public boolean consumeCrashRecord(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        String content = LocalSettings.getInstance().getString("key_launch_app_crash_record");
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        try {
            JSONObject jo = new JSONObject(content);
            // A missing or JSON-null entry falls through to return false.
            if (!jo.isNull(pkg)) {
                int record = jo.optInt(pkg);
                // Example: a stored {"a":1} makes consumeCrashRecord("a") return true and store
                // {"a":0}, so a second call returns false; a value of 2 or 0 also returns false
                // without writing.
                boolean ret = (record == 1);

                if (ret) {
                    jo.put(pkg, 0);
                    LocalSettings.getInstance().putString("key_launch_app_crash_record", jo.toString());
                }
                return ret;
            }
        } catch (JSONException e) {
            // Malformed stored JSON is only printed; the method then returns false.
            e.printStackTrace();
        }
        return false;
    }

    public void markProcDeaFail(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        String content = LocalSettings.getInstance().getString("key_launch_app_crash_record");
        try {
            JSONObject jo = null;
            if (TextUtils.isEmpty(content)) {
                jo = new JSONObject();
            } else {
                jo = new JSONObject(content);
            }
            // Only an entry already present is changed, so with no stored content the new empty
            // object makes this return without writing.
            if (jo.isNull(pkg)) {
                return;
            }

            // Overwrites any existing state, including 1, so a pending record is no longer
            // consumed as 1.
            jo.put(pkg, 2);
            LocalSettings.getInstance().putString("key_launch_app_crash_record", jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void markLaunchFail(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        String content = LocalSettings.getInstance()
                .getString("key_launch_app_crash_record");
        try {
            JSONObject jo = null;
            if (TextUtils.isEmpty(content)) {
                jo = new JSONObject();
            } else {
                jo = new JSONObject(content);
            }
            // An existing entry, including one already reset to 0, is left unchanged; only an
            // absent package is added as 1.
            if (!jo.isNull(pkg)) {
                return;
            }

            jo.put(pkg, 1);
            LocalSettings.getInstance().putString("key_launch_app_crash_record", jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clearCrashRecord(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        String content = LocalSettings.getInstance()
                .getString("key_launch_app_crash_record");
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }

            JSONObject jo = new JSONObject(content);
            if (!jo.isNull(pkg)) {
                jo.remove(pkg);
            }
            // The object is written back even when pkg had no entry.
            LocalSettings.getInstance().putString("key_launch_app_crash_record", jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The package_name extra carries mPackageName, which is null until setPackageName has been
     * called.
     */
    public void sendLaunchFailBroadcast() {
        Intent intent = new Intent("com.elsalia.dualaccou.LAUNCH_HIDE_APP");
        intent.putExtra("launch_extra", "launch_app_fail");
        intent.putExtra("package_name", mPackageName);
        PrivateApp.getInstance().sendBroadcast(intent);
    }

    public void sendProcDeaFailBroadcast() {
        Intent intent = new Intent("com.elsalia.dualaccou.LAUNCH_HIDE_APP");
        intent.putExtra("launch_extra", "launch_app_proc_dea_fail");
        intent.putExtra("package_name", mPackageName);
        PrivateApp.getInstance().sendBroadcast(intent);
    }

    public void sendLaunchSuccessBroadcast() {
        Intent intent = new Intent("com.elsalia.dualaccou.LAUNCH_HIDE_APP");
        intent.putExtra("launch_extra", "launch_app_suc");
        intent.putExtra("package_name", mPackageName);
        PrivateApp.getInstance().sendBroadcast(intent);
        // Success also updates rating counters: while key_show_rating is false every success bumps
        // key_launch_app_success_record; once it is true, key_launch_success_new is bumped only if
        // key_click_rating is false and key_version_rating is below 1.
        final LocalSettings localSettings = LocalSettings.getInstance();
        boolean isShow = localSettings.getBoolean("key_show_rating");
        if (!isShow) {
            int successSum = localSettings.getInt("key_launch_app_success_record");
            successSum++;
            localSettings.putInt("key_launch_app_success_record",
                    successSum);
        } else {
            boolean clickRateDialog = localSettings
                    .getBoolean("key_click_rating");
            if (!clickRateDialog) {
                int versionCode = localSettings.getInt("key_version_rating");
                // For example, key_show_rating true, key_click_rating false and key_version_rating
                // 0 turn key_launch_success_new from 3 into 4.
                if (1 > versionCode) {
                    int sum = localSettings.getInt("key_launch_success_new");
                    sum++;
                    localSettings.putInt("key_launch_success_new", sum);
                }
            }
        }
    }

    public void setPackageName(String pkg) {
        mPackageName = pkg;
    }
}
