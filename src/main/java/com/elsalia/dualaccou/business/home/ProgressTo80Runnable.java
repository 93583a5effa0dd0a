/*
 * Runs after TaskExecutor.postToMain, once the progress handler has been fed 0, and drives the bar
 * from wherever it is to 80.
 */
package com.elsalia.dualaccou.business.home;

final class ProgressTo80Runnable implements Runnable {
    final ProgressSyncRunnable parent;

    ProgressTo80Runnable(ProgressSyncRunnable progressSyncRunnable) {
        parent = progressSyncRunnable;
    }

    @Override
    public void run() {
        int progressValue = parent.parent.progressView.mProgressView.getProgress();
        // At 80 or above nothing happens, so no collapse is triggered from here; at 65, for
        // example, any running animator is stopped and 65 to 80 runs with duration 300.
        if (progressValue < 80) {
            if (parent.parent.progressView.mProgressAnimator != null) {
                parent.parent.progressView.mProgressAnimator.removeAllUpdateListeners();
                parent.parent.progressView.mProgressAnimator.removeAllListeners();
                parent.parent.progressView.mProgressAnimator.cancel();
                parent.parent.progressView.mProgressAnimator = null;
            }
            parent.parent.progressView.progressAnim(progressValue, 80, 300, null,
                    new ProgressTo80EndListener(this));
        }
    }
}
