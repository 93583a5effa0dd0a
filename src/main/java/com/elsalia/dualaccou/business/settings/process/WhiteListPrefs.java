package com.elsalia.dualaccou.business.settings.process;

import com.elsalia.dualaccou.client.local.LocalSettings;

/**
 * Stores the per-package white-list flag in LocalSettings under "boost_white_" plus the package
 * name.
 */
public class WhiteListPrefs {
    public static boolean isWhiteListed(String str) {
        return LocalSettings.getInstance().getBoolean(prefKey(str));
    }

    private static String prefKey(String str) {
        return "boost_white_" + str;
    }

    public static void setWhiteListed(String str, boolean z) {
        LocalSettings.getInstance().putBoolean(prefKey(str), z);
    }
}
