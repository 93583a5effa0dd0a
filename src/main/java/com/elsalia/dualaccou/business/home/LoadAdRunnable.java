/*
 * Posted to the main thread by UpdateAppsRunnable, it asks the fragment to load the home ad. It
 * logs how many milliseconds that call took, measured on the elapsed realtime clock.
 */
package com.elsalia.dualaccou.business.home;

import android.os.SystemClock;

import com.elsalia.dualaccou.helper.utils.LogUtils;

final class LoadAdRunnable implements Runnable {
    final UpdateAppsRunnable parent;

    LoadAdRunnable(UpdateAppsRunnable updateAppsRunnable) {
        this.parent = updateAppsRunnable;
    }

    @Override
    public void run() {
        long start = SystemClock.elapsedRealtime();
        parent.fragment.loadAd();
        LogUtils.d(HomeFragment.TAG, "loadAd cost: %d", Long.valueOf(SystemClock.elapsedRealtime() - start));
    }
}
