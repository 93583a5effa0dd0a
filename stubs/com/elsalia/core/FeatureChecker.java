// Stand-in for the vendor update SDK's entry points (com.elsalia.core.FeatureChecker): the manual
// update check behind the "upgrade" row, and exiting the app from an update dialog.
package com.elsalia.core;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.sdk.update.UpdateManager;

public class FeatureChecker {
    /** Forgets the answers given so far and checks now, showing the result even when there is no update. */
    public static void clearCache() {
        UpdateInfo.prefs(PrivateApp.getContext()).edit().clear().commit();
        UpdateManager.getInstance(PrivateApp.getContext()).check(true);
    }

    public static void exitApp() {
        PrivateApp.getInstance().exitApp();
    }
}
