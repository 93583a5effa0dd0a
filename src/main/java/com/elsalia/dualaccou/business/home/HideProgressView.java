/*
 * Drives its progress through staged ValueAnimator runs, with each stage reporting frames to a
 * callback of its own. startOneStepProgress posts a start runnable to the main thread and animates
 * 0 to 80 over 1000 ms with a progress callback and an end listener. The stage methods run 51 to
 * 60, 61 to 70 and 71 to 79 over 2000 ms each. The dialog, handler and text view given through the
 * setters are kept in package-private fields, and every callback gets this view.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.helper.utils.LogUtils;

public class HideProgressView extends ArrowProgressBar {
    public static final String TAG = HideProgressView.class.getSimpleName();
    private Context mContext;
    HideProgressView mProgressView = this;
    /**
     * Shared by every stage and created lazily in progressAnim.
     */
    ValueAnimator mProgressAnimator;
    ProgressCallback mProgressHandler;
    HideProgressDialog mDialog;
    TextView mProgressTv;

    public HideProgressView(Context context) {
        this(context, null);
    }

    public HideProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Adds the update listener, and the optional end listener, to the animator. The callers that
     * move to a new stage first remove all listeners, cancel the animator and clear the field, so
     * each stage runs on a fresh animator with only its own listeners.
     */
    final void progressAnim(int startV, int endV, long duration,
                            ProgressCallback listener,
                            AnimatorListenerAdapter animatorListener) {
        LogUtils.debug(TAG, "startV:" + startV);
        if (mProgressAnimator == null) {
            mProgressAnimator = new ValueAnimator();
            mProgressAnimator.setRepeatCount(0);
        }

        mProgressAnimator.addUpdateListener(new ProgressUpdateListener(this, listener));
        // New values replace the old range. For example, 51 to 60 over 2000 ms advances about one
        // step every 222 ms.
        mProgressAnimator.setIntValues(startV, endV);
        mProgressAnimator.setDuration(duration);
        if (animatorListener != null) {
            mProgressAnimator.addListener(animatorListener);
        }
        mProgressAnimator.start();
    }

    final void startPercent60Anim() {
        progressAnim(51, 60, 2000, new ProgressTo60Callback(this), null);
    }

    final void startPercent70Anim() {
        progressAnim(61, 70, 2000, new ProgressTo70Callback(this), null);
    }

    final void startPercent79Anim() {
        progressAnim(71, 79, 2000, new ProgressTo79Callback(this), null);
    }


    public void setHideDlg(HideProgressDialog dlg) {
        this.mDialog = dlg;
    }

    public void setOnProgressTaskHandler(ProgressCallback progressHandler) {
        this.mProgressHandler = progressHandler;
    }

    public void setProgressTextView(TextView progressText) {
        this.mProgressTv = progressText;
    }

    public void startOneStepProgress() {
        TaskExecutor.postToMain(new ProgressStartRunnable(this));
        // The first run covers 0 to 80 in 1000 ms, which is about 80 steps a second.
        progressAnim(0, 80, 1000, new ProgressTo50Callback(this),new ProgressEndListener(this));
    }

}
