/*
 * Stores one boolean per package in LocalSettings, under a key made of a fixed prefix and the
 * package name.
 */
package com.elsalia.dualaccou.business.settings.process;

import com.elsalia.dualaccou.client.local.LocalSettings;

public class WhiteListPrefs {
    public static boolean isWhiteListed(String packageName) {
        return LocalSettings.getInstance().getBoolean(prefKey(packageName));
    }

    private static String prefKey(String packageName) {
        // Java turns a null name into the text "null", so every null name shares one key.
        return "boost_white_" + packageName;
    }

    public static void setWhiteListed(String packageName, boolean whiteListed) {
        LocalSettings.getInstance().putBoolean(prefKey(packageName), whiteListed);
    }
}
