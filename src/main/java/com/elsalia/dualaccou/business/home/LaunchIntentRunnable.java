package com.elsalia.dualaccou.business.home;

import android.content.Intent;

import com.elsalia.dualaccou.business.AppModel;

/**
 * The background launch started from LoadingHandler.onShowLoading. The request code is passed
 * through as launchApp's third argument.
 */
final class LaunchIntentRunnable implements Runnable {
    final LoadingHandler owner;
    final AppModel model;
    final Intent intent;
    final int requestCode;

    LaunchIntentRunnable(LoadingHandler owner, AppModel model, Intent intent, int requestCode) {
        this.owner = owner;
        this.model = model;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        LoadingActivity.launchApp(this.model.packageName, this.intent, this.requestCode);
    }
}
