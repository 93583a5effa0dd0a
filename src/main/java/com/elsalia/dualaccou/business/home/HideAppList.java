/*
 * Holds three fixed package-name lists: browsers and commonly cloned apps offered as suggestions,
 * and system packages that isExcluded rejects. The lists come from Arrays.asList and are returned
 * as they are, so an add or remove by a caller throws UnsupportedOperationException.
 */
package com.elsalia.dualaccou.business.home;

import android.content.pm.PackageInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Package lists for private apps: browsers and apps suggested on the first home load, and system
 * parts that can never be made private.
 */
public class HideAppList {
    private static final List<String> BROWSER_PACKAGES = Arrays.asList(
            "com.android.chrome", "org.mozilla.firefox", "com.opera.browser", "com.opera.mini.native",
            "com.UCMobile.intl", "com.brave.browser", "com.microsoft.emmx", "com.android.browser");

    private static final List<String> HIDE_APP_PACKAGES = Arrays.asList(
            "com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.instagram.android",
            "org.telegram.messenger", "com.snapchat.android", "com.twitter.android", "jp.naver.line.android",
            "com.tencent.mm", "com.viber.voip", "com.skype.raider", "com.tinder");

    private static final List<String> EXCLUDED_PACKAGES = Arrays.asList(
            "android", "com.android.settings", "com.android.vending", "com.google.android.gms",
            "com.android.packageinstaller", "com.google.android.packageinstaller", "com.android.systemui");

    public static List<String> getBrowserPackages() {
        return BROWSER_PACKAGES;
    }

    public static List<String> getHideAppPackages() {
        return HIDE_APP_PACKAGES;
    }

    public static boolean isExcluded(PackageInfo info) {
        // A null PackageInfo counts as excluded, so a failed lookup is rejected rather than
        // throwing; matching is by exact package name.
        return info == null || EXCLUDED_PACKAGES.contains(info.packageName);
    }
}
