/*
 * Receives package and notification broadcasts for HomeFragment. A package install, change or
 * removal reloads the app list through loadApps, while the custom NOTIFICATION_RECEIVE action only
 * redraws the existing adapter rows.
 */
package com.elsalia.dualaccou.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elsalia.dualaccou.helper.utils.LogUtils;

final class AppPackageReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    AppPackageReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        LogUtils.logf(HomeFragment.TAG, "mAppReceiver receive, action: %s", action);

        // Broadcasts without an action are logged and then ignored.
        if (action == null) {
            return;
        }

        // Any action other than the four handled ones is logged and otherwise has no effect.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                || Intent.ACTION_PACKAGE_CHANGED.equals(intent.getAction())
                || Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            LogUtils.logf(HomeFragment.TAG, "receive package add or chagne or remove.");
            fragment.loadApps();
        } else if (action.equals("com.elsalia.dualaccou.NOTIFICATION_RECEIVE")) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
