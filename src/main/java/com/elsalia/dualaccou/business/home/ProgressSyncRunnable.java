/*
 * Runs asynchronously: it feeds 0 to the view's progress handler, then posts ProgressTo80Runnable
 * through TaskExecutor.postToMain so the view animation happens there.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.TaskExecutor;

final class ProgressSyncRunnable implements Runnable {
    final ProgressStartRunnable parent;

    ProgressSyncRunnable(ProgressStartRunnable progressStartRunnable) {
        parent = progressStartRunnable;
    }

    @Override
    public void run() {
        parent.progressView.mProgressHandler.accepts(0);
        TaskExecutor.postToMain(new ProgressTo80Runnable(this));
    }
}
