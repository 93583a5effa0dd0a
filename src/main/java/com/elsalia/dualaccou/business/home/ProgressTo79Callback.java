package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.helper.utils.LogUtils;

/**
 * Final checkpoint at 79: the running animator is always stopped, and only a successful install
 * result moves progress from 79 to 80 with a duration of 100.
 */
final class ProgressTo79Callback implements ProgressCallback {
    final HideProgressView progressView;

    ProgressTo79Callback(HideProgressView hideProgressView) {
        progressView = hideProgressView;
    }

    @Override
    public boolean accepts(int progressValue) {
        if (progressValue == 79) {
            LogUtils.logDebug(HideProgressView.TAG,
                    "progress_value:" + progressValue);
            if (progressView.mProgressAnimator != null) {
                progressView.mProgressAnimator.removeAllUpdateListeners();
                progressView.mProgressAnimator.removeAllListeners();
                progressView.mProgressAnimator.cancel();
                progressView.mProgressAnimator = null;
            }
            // Without a successful result no new animation is started here, so the bar stays at
            // 79; ProgressTo80Runnable can still raise it, as it animates any value below 80.
            if (progressView.mDialog.getInstallResult() != null
                    && progressView.mDialog.getInstallResult().isSuccess()) {
                progressView.progressAnim(79, 80, 100, null, new ProgressTo79EndListener(this));
            }
        }
        return false;
    }
}
