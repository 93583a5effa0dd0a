package com.elsalia.dualaccou.business.home;

import android.content.Intent;

import com.elsalia.dualaccou.business.AppModel;

/**
 * The background launch started from LoadingHandler.onShowLoading. The user id is passed
 * through to launchApp.
 */
final class LaunchIntentRunnable implements Runnable {
    final LoadingHandler owner;
    final AppModel model;
    final Intent intent;
    final int userId;

    LaunchIntentRunnable(LoadingHandler owner, AppModel model, Intent intent, int userId) {
        this.owner = owner;
        this.model = model;
        this.intent = intent;
        this.userId = userId;
    }

    @Override
    public void run() {
        LoadingActivity.launchApp(this.model.packageName, this.intent, this.userId);
    }
}
