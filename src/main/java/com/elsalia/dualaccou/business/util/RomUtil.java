/*
 * Identifies the device maker by a case-insensitive substring match on Build.MANUFACTURER. An
 * empty or null value matches neither brand.
 */
package com.elsalia.dualaccou.business.util;

import android.os.Build;
import android.text.TextUtils;

public class RomUtil {
    public static boolean isXiaomi() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("xiaomi");
    }

    public static boolean isSony() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("sony");
    }
}
