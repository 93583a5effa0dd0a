/*
 * Calls HomeAdapter.getHomeAppModels with null and false and ignores any return value.
 */
package com.elsalia.dualaccou.business.home;

final class SplashInitRunnable
        implements Runnable {
    final SplashActivity activity;
    SplashInitRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
    public void run() {
        HomeAdapter.getHomeAppModels(null, false);
    }
}
