package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.helper.utils.LogUtils;

/**
 * Checkpoint for value 70: it always stops the running animator, then hands off to
 * startPercent79Anim while the install has no successful result, or animates 71 to 80 once it has.
 */
final class ProgressTo70Callback implements ProgressCallback {
    final HideProgressView progressView;

    ProgressTo70Callback(HideProgressView hideProgressView) {
        progressView = hideProgressView;
    }

    @Override
    public boolean accepts(int value) {
        if (value == 70) {
            LogUtils.logDebug(HideProgressView.TAG,
                    "progress_value:" + value);
            // Clearing listeners first keeps the cancelled animator's end listeners from running.
            if (progressView.mProgressAnimator != null) {
                progressView.mProgressAnimator.removeAllUpdateListeners();
                progressView.mProgressAnimator.removeAllListeners();
                progressView.mProgressAnimator.cancel();
                progressView.mProgressAnimator = null;
            }
            if (progressView.mDialog.getInstallResult() == null
                    || !progressView.mDialog.getInstallResult().isSuccess()) {
                LogUtils.logDebug(HideProgressView.TAG,
                        "progress_value70,no sucess");
                progressView.startPercent79Anim();
            } else {
                // Success path: duration 200, and ProgressTo70EndListener collapses the dialog at
                // 80.
                progressView.progressAnim(71, 80, 200, null, new ProgressTo70EndListener(this));
            }
        }
        return false;
    }
}
