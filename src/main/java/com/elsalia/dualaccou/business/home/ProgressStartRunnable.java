/*
 * Starts the catch-up to 80 percent: if the view has a progress handler, ProgressSyncRunnable is
 * run asynchronously through TaskExecutor.executeAsync.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.TaskExecutor;

final class ProgressStartRunnable implements Runnable {
    final HideProgressView progressView;

    ProgressStartRunnable(HideProgressView hideProgressView) {
        progressView = hideProgressView;
    }

    @Override
    public void run() {
        if (progressView.mProgressHandler != null) {
            TaskExecutor.executeAsync(new ProgressSyncRunnable(this));
        }
    }
}
