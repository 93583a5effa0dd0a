/*
 * Moves work to the main thread by posting a LaunchAppRunnable, which starts the normal launch on
 * the overlay's create view.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.TaskExecutor;

final class GuideLaunchRunnable
        implements Runnable {
    final LoadingOverlay owner;
    GuideLaunchRunnable(LoadingOverlay owner) {
        this.owner = owner;
    }
    public void run() {
        TaskExecutor.postToMain(new LaunchAppRunnable(this));
    }
}
