/*
 * Static checks against the PackageManager of the given context or of PrivateApp's context.
 * Packages that are not found answer false instead of throwing. isLatestVersion compares dotted
 * version strings part by part.
 */
package com.elsalia.dualaccou.helper.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elsalia.dualaccou.PrivateApp;

/**
 * Questions about packages installed on the device and about cloned apps.
 */
public class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            // Flag 0 asks for no extra details; only whether the package exists matters.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A cloned app's APK sits in this app's own data directory.
     */
    public static boolean isVirtualApp(ApplicationInfo info) {
        if (info == null || info.sourceDir == null) {
            return false;
        }
        // A plain path-prefix test: a sourceDir of <dataDir>/x/base.apk counts, and a sourceDir
        // anywhere else does not.
        String dataDir = PrivateApp.getContext().getApplicationInfo().dataDir;
        return dataDir != null && info.sourceDir.startsWith(dataDir);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAppLaunchable(Context context, String packageName) {
        // The launch intent is null when the package has no launcher activity or isn't installed.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    public static boolean isUserApp(PackageInfo info) {
        // A package without application info does not count as a user app.
        return info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    /**
     * Installed, enabled and launchable.
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // A disabled app is not available even when it is installed.
            return info.enabled && isAppLaunchable(context, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * True when versionName is not older than this app's own version; an unknown version is not
     * the latest.
     */
    public static boolean isLatestVersion(String versionName) {
        if (versionName == null) {
            return false;
        }
        Context context = PrivateApp.getContext();
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // With no own version to compare against, any known version counts as the latest.
        if (current == null) {
            return true;
        }
        String[] a = versionName.split("\\.");
        String[] b = current.split("\\.");
        // Parts that are absent count as 0. "1.10" against "1.9" gives 10 > 9, so true. "2.0"
        // against "2.0.1" gives 0 < 1 at the third part, so false. Equal strings finish the loop
        // and give true.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static int parse(String part) {
        try {
            // Non-digits are dropped, so "3b" reads as 3. A part with no digits, or with too many
            // digits to fit an int, reads as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
