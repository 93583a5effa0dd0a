package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.helper.utils.LogUtils;

/**
 * Checkpoint for value 60: the current animator is always stopped there, then progress either
 * moves on to the 70 stage when the install has not succeeded, or runs 61 to 80 when it has.
 */
final class ProgressTo60Callback implements ProgressCallback {
    final HideProgressView progressView;

    ProgressTo60Callback(HideProgressView hideProgressView) {
        progressView = hideProgressView;
    }

    @Override
    public boolean accepts(int progressValue) {
        if (progressValue == 60) {
            LogUtils.logDebug(HideProgressView.TAG,
                    "progress_value:" + progressValue);
            if (progressView.mProgressAnimator != null) {
                progressView.mProgressAnimator.removeAllUpdateListeners();
                progressView.mProgressAnimator.removeAllListeners();
                progressView.mProgressAnimator.cancel();
                progressView.mProgressAnimator = null;
            }
            if (progressView.mDialog.getInstallResult() == null
                    || !progressView.mDialog.getInstallResult().isSuccess()) {
                LogUtils.logDebug(HideProgressView.TAG,
                        "progress_value60,no sucess");
                progressView.startPercent70Anim();
            } else {
                // On success the last stretch takes a duration of 200, and ProgressTo60EndListener
                // collapses the dialog once 80 is reached.
                progressView.progressAnim(61, 80, 200, null, new ProgressTo60EndListener(this));
            }
        }
        // Returning false lets 60 be drawn by ProgressUpdateListener.
        return false;
    }
}
