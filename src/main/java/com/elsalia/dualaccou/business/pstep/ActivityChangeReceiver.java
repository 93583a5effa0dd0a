/*
 * Broadcast receiver for two system broadcasts. On CLOSE_SYSTEM_DIALOGS whose reason is "homekey",
 * it tells ScreenStateManager the home key was pressed. On LOCALE_CHANGED, it notifies
 * ActivityTracker. Two static helpers let other code ask whether the screen is unlocked and
 * whether a component is one of a set of the app's own activities.
 */
package com.elsalia.dualaccou.business.pstep;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.elsalia.dualaccou.client.ActivityTracker;
import com.elsalia.dualaccou.business.hideaway.PrivateMeCaculatorActivity;
import com.elsalia.dualaccou.business.home.HideInstallDownloadActivity;
import com.elsalia.dualaccou.business.home.HideMarketInstallerActivity;
import com.elsalia.dualaccou.business.home.LoadingActivity;
import com.elsalia.dualaccou.business.home.SplashActivity;
import com.elsalia.dualaccou.business.profile.GestureLockActivity;
import com.elsalia.dualaccou.helper.utils.LogUtils;

public class ActivityChangeReceiver extends BroadcastReceiver {
    final String reasonExtraKey = "reason";

    final String globalActionsReason = "globalactions";

    final String recentAppsReason = "recentapps";
    final String homeKeyReason = "homekey";

    static boolean isNotLocked() {
        return !ScreenStateManager.getInstance().isLocked();
    }

    /**
     * Returns false for a null component or a null class name. Matching is by substring, so any
     * class name containing one of the listed simple names also matches.
     */
    static boolean isFilteredComponent(Context context, ComponentName componentName) {
        LogUtils.log("ActivityChangeReceiver", "filterComponent, changeReceiver, comp: %s", componentName);
        if (componentName != null && componentName.getClassName() != null) {
            String className = componentName.getClassName();
            // The package-name test is grouped with only the first five class names; the last two
            // contains checks sit outside it, so they match a component from any package.
            return context.getPackageName().equals(componentName.getPackageName()) && (className.contains(SpeedUpActivity.class.getSimpleName()) || className.contains(GestureLockActivity.class.getSimpleName()) || className.contains(PrivateMeCaculatorActivity.class.getSimpleName()) || className.contains(SplashActivity.class.getSimpleName()) || className.contains(LoadingActivity.class.getSimpleName())) || className.contains(HideInstallDownloadActivity.class.getSimpleName()) || className.contains(HideMarketInstallerActivity.class.getSimpleName());
        }
        return false;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.log("ActivityChangeReceiver", "changeReceiver--onReceive, action: %s", action);
        if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
            String reason = intent.getStringExtra("reason");
            // A broadcast without a reason extra is logged as received but otherwise ignored.
            if (reason != null) {
                LogUtils.log("ActivityChangeReceiver", "changeReceiver, reason: %s", reason);
                if (reason.equals(this.homeKeyReason)) {
                    ScreenStateManager.getInstance().onHomeKeyPressed();
                } else {
                    reason.equals(this.recentAppsReason);
                }
            }
        } else if ("android.intent.action.LOCALE_CHANGED".equals(action)) {
            ActivityTracker.getInstance().onLocaleChanged();
        }
    }
}
