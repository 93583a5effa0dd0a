package com.elsalia.dualaccou.business.home;

import android.content.Intent;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.helper.utils.LogUtils;

/**
 * Overlay callbacks for a launch. Showing the overlay starts the launch in the background, and
 * hiding it may show a tip.
 */
final class LoadingHandler implements OverlayListener {
    boolean mHidden;
    final boolean mShowTipOnHide;
    final AppModel mModel;
    final Intent mIntent;
    final int mUserId;

    LoadingHandler(boolean showTipOnHide, AppModel model, Intent intent, int userId) {
        this.mShowTipOnHide = showTipOnHide;
        this.mModel = model;
        this.mIntent = intent;
        this.mUserId = userId;
        this.mHidden = false;
    }

    @Override
    public void onHideLoading() {
        LogUtils.log(LoadingActivity.TAG, "onHideLoadingHandler");
        // mHidden makes the tip show at most once per handler, and only when the handler was
        // built with showTipOnHide true.
        if (this.mShowTipOnHide && !this.mHidden) {
            AppUtil.showTipDelayed(PrivateApp.getInstance());
            this.mHidden = true;
        }
    }

    @Override
    public void onShowLoading() {
        LogUtils.log(LoadingActivity.TAG, "onShowLoadingHandler");
        TaskExecutor.executeAsync(new LaunchIntentRunnable(this, this.mModel, this.mIntent, this.mUserId));
    }

    /**
     * The guide overlay is removed when its animation completes, so this counts as hiding it.
     */
    @Override
    public void onComplete() {
        onHideLoading();
    }
}
