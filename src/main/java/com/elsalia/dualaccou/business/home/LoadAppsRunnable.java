/*
 * Loads the home app list. When no recommendations have been created and no visible apps exist, it
 * first installs the recommended apps. It then queries the home app models and hands them to the
 * fragment. The time for the query and for the whole run is logged in milliseconds.
 */
package com.elsalia.dualaccou.business.home;

import android.os.SystemClock;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.util.List;

final class LoadAppsRunnable implements Runnable {
    final HomeFragment fragment;

    LoadAppsRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        long start = SystemClock.elapsedRealtime();
        // Recommendations are installed before the query so that they are already present when the
        // list is read below.
        if (!fragment.hasCreatedRecommend() && HomeAdapter.countVisibleApps() <= 0) {
            LogUtils.d(HomeFragment.TAG, "startLoadApps, install recommend apps.");
            fragment.installRecommendations();
        }
        long queryStart = SystemClock.elapsedRealtime();
        List<AppModel> homeAppModels = HomeAdapter.getHomeAppModels(null, true);
        LogUtils.d(HomeFragment.TAG, "startLoadApps, getHomeAppModels cost: %d", Long.valueOf(SystemClock.elapsedRealtime() - queryStart));
        fragment.refreshAppList(homeAppModels);
        LogUtils.d(HomeFragment.TAG, "startLoadApps cost: %d", Long.valueOf(SystemClock.elapsedRealtime() - start));
    }
}
