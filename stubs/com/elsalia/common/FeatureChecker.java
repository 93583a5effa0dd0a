// Stand-in for the vendor SDK's "something new" flag (com.elsalia.common.FeatureChecker): it is
// set while the update source offers a new version; refresh() re-reads the source and prompts
// once per run when there is something to answer.
package com.elsalia.common;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.sdk.update.UpdateManager;

public class FeatureChecker {
    public static boolean isEnabled() {
        return UpdateManager.getInstance(PrivateApp.getContext()).hasNewVersion();
    }

    public static boolean shouldShowTip() {
        return UpdateManager.getInstance(PrivateApp.getContext()).hasNewVersion();
    }

    public static void refresh() {
        UpdateManager.getInstance(PrivateApp.getContext()).check(false);
    }
}
