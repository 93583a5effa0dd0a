/*
 * Closes the activity of the CloneAppsRunnable that posted it, after its install loop.
 */
package com.elsalia.dualaccou.business.home;

final class FinishRunnable implements Runnable {
    final CloneAppsRunnable parent;

    FinishRunnable(CloneAppsRunnable cloneAppsRunnable) {
        this.parent = cloneAppsRunnable;
    }

    @Override
    public void run() {
        parent.activity.finish();
    }
}
