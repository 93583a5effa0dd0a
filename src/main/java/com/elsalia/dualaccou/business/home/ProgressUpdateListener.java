/*
 * Mirrors each int frame value of a progress animation onto HideProgressView's bar and its percent
 * text, after letting a ProgressCallback react to that value first, so checkpoint callbacks can
 * swap animators mid-run.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HideProgressView progressView;
    final ProgressCallback callback;

    ProgressUpdateListener(HideProgressView hideProgressView, ProgressCallback callback) {
        progressView = hideProgressView;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        // The cast needs an int-valued animator.
        int progressValue = (int) anim.getAnimatedValue();
        // A callback returning true suppresses drawing that value; with a null callback every value
        // is drawn.
        if (callback == null || !callback.accepts(progressValue)) {
            progressView.mProgressView.setProgress(progressValue);
            progressView.mProgressTv.setText(progressValue + "%");
        }
    }
}
