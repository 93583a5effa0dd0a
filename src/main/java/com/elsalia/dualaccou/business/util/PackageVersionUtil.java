/*
 * Records and reads the host app's versionCode per hosted package in LocalSettings, under the key
 * "pm_ver_" + packageName. setVersion stamps the current code. getVersion and isOldVersion read it
 * back, and AppHook uses the same threshold to choose the relinker path.
 */
package com.elsalia.dualaccou.business.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.local.LocalSettings;

public class PackageVersionUtil {

    public static int getVersion(String packageName) {
        // What an unset key returns depends on LocalSettings.getInt.
        return LocalSettings.getInstance().getInt(versionKey(packageName));
    }

    public static void setVersion(String packageName) {
        LocalSettings.getInstance().putInt(versionKey(packageName), getCurrentVersionCode());
    }

    /**
     * Reads this app's own versionCode, not the hosted package's. It returns 0 if the lookup
     * fails.
     */
    private static int getCurrentVersionCode() {
        int code = 0;
        Context context = PrivateApp.getContext();
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {}
        return code;
    }

    private static String versionKey(String packageName) {
        return "pm_ver_" + packageName;
    }

    public static boolean isOldVersion(String packageName) {
        // Same threshold as AppHook.installHook.
        return getVersion(packageName) < 0x0F;
    }
}
