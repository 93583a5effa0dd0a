/*
 * When run, sends message 10000 to the LoadingOverlay's handler field; any delay comes from
 * whoever posts this runnable.
 */
package com.elsalia.dualaccou.business.home;

final class DelayedHandlerRunnable
        implements Runnable {
    final LoadingOverlay owner;
    DelayedHandlerRunnable(LoadingOverlay owner) {
        this.owner = owner;
    }
    public void run() {
        this.owner.handler.sendEmptyMessage(10000);
    }
}
