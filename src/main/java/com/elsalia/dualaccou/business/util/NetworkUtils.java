/*
 * Static helpers that query ConnectivityManager about the active network.
 */
package com.elsalia.dualaccou.business.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Returns true only when an active network reports isConnected; a missing service or any
     * exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkAvailable = false;
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = conMgr == null ? null : conMgr.getActiveNetworkInfo();
            isNetworkAvailable = info != null ? info.isConnected() : false;
        } catch (Exception ex) {
            // treated as not connected
        }
        return isNetworkAvailable;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();

        // Checks only the active network's type, not whether it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
