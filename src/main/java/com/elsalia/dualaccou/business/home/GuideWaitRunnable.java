/*
 * Sleeps on the calling thread so the overlay stays up for a minimum time, then posts
 * GuideFinishRunnable to the main thread.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.TaskExecutor;

final class GuideWaitRunnable
        implements Runnable {
    final LoadingOverlay owner;
    GuideWaitRunnable(LoadingOverlay owner) {
        this.owner = owner;
    }
    public void run() {
        long elapsed = System.currentTimeMillis() - this.owner.showTime;
        // Example: if the overlay was shown 300 ms ago, it sleeps 700 ms so the total reaches 1000
        // ms; if it was shown 1000 ms or more ago, it still waits a fixed 500 ms.
        if(elapsed < 1000L) {
            try {
                Thread.sleep(1000L - elapsed);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        TaskExecutor.postToMain(new GuideFinishRunnable(this));
    }
}
