package com.elsalia.dualaccou.business.home;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HideProgressView progressView;
    final PositionFilter callback;

    ProgressUpdateListener(HideProgressView hideProgressView, PositionFilter filter) {
        progressView = hideProgressView;
        callback = filter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        // The animator must produce Integer values, as ofInt does, or the cast throws.
        int progressValue = (int) anim.getAnimatedValue();
        // A filter returning true suppresses drawing that value; with a null filter every value is
        // drawn.
        if (callback == null || !callback.accepts(progressValue)) {
            progressView.mProgressView.setProgress(progressValue);
            progressView.mProgressTv.setText(progressValue + "%");
        }
    }
}
