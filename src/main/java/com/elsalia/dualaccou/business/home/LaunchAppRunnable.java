/*
 * On the main thread, starts the normal app launch on the LoadingOverlay's create view, and skips
 * it when that view is null.
 */
package com.elsalia.dualaccou.business.home;

final class LaunchAppRunnable
        implements Runnable {
    final GuideLaunchRunnable owner;
    LaunchAppRunnable(GuideLaunchRunnable owner) {
        this.owner = owner;
    }
    public void run() {
        if(this.owner.owner.createView != null) {
            this.owner.owner.createView.normalLaunchAppHandler();
        }

    }
}
