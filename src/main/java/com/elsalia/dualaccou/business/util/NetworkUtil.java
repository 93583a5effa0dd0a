/*
 * Network and country helpers. getCountryCode reads the app context's configured locale once and
 * caches the upper-cased country, or "D" when it has none. isBlank treats null and empty strings
 * alike.
 */
package com.elsalia.dualaccou.business.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsalia.dualaccou.PrivateApp;

import java.util.Locale;

public class NetworkUtil {

    /**
     * Filled on the first call to getCountryCode and never refreshed, so a later locale change is
     * not seen.
     */
    private static String countryCode;

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return true;
        }
    }

    public static String getCountryCode() {
        if (isBlank(countryCode)) {
            Locale locale = PrivateApp.getContext().getResources().getConfiguration().locale;
            String country = (locale == null ? null : locale.getCountry());
            if (isBlank(country)) {
                countryCode = "D";
            } else {
                countryCode = country.toUpperCase();
            }
        }
        return countryCode;
    }

    /**
     * Whitespace-only strings are not blank here.
     */
    public static boolean isBlank(String str) {
        return (str == null ? true : str.isEmpty());
    }
}
