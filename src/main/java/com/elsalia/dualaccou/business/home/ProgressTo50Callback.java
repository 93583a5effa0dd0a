package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.helper.utils.LogUtils;

/**
 * Checkpoint for value 50 in a progress animation: if the install has no successful result yet,
 * the running animator is torn down and HideProgressView continues with startPercent60Anim.
 */
final class ProgressTo50Callback implements ProgressCallback {
    final HideProgressView progressView;

    ProgressTo50Callback(HideProgressView hideProgressView) {
        progressView = hideProgressView;
    }

    @Override
    public boolean accepts(int progressValue) {
        if (progressValue == 50) {
            LogUtils.logDebug(HideProgressView.TAG, "progress_value:" + progressValue);
            if (progressView.mDialog.getInstallResult() == null
                    || !progressView.mDialog.getInstallResult().isSuccess()) {
                LogUtils.logDebug(HideProgressView.TAG, "progress_value50,no sucess");
                if (progressView.mProgressAnimator != null) {
                    // Listeners are removed before cancel so cancelling fires no end listener,
                    // such as one that would trigger the collapse.
                    progressView.mProgressAnimator.removeAllUpdateListeners();
                    progressView.mProgressAnimator.removeAllListeners();
                    progressView.mProgressAnimator.cancel();
                    progressView.mProgressAnimator = null;
                }
                progressView.startPercent60Anim();
            }
        }
        // Always false, so the update listener still draws every value, 50 included.
        return false;
    }
}
