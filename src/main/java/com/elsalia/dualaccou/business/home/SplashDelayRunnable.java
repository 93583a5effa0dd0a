/*
 * When run, sends message 10000 to the SplashActivity's timeoutHandler; the delay is set by
 * whoever posts this runnable.
 */
package com.elsalia.dualaccou.business.home;

final class SplashDelayRunnable
        implements Runnable {
    final SplashActivity activity;
    SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }
    public void run() {
        this.activity.timeoutHandler.sendEmptyMessage(10000);
    }
}
