/*
 * Launches the configured package for the activity's user and keeps the loading screen up for at
 * least 500 ms in total. It then posts FinishAndMarketTask to the main thread.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Intent;

import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.helper.proto.AppSetting;

final class LoadingRunnable implements Runnable {
    final LoadingActivity activity;
    final AppSetting setting;
    final Intent intent;

    LoadingRunnable(LoadingActivity activity, AppSetting setting, Intent intent) {
        this.activity = activity;
        this.setting = setting;
        this.intent = intent;
    }

    @Override
    public void run() {
        long begin = System.currentTimeMillis();
        LoadingActivity.launchApp(this.setting.packageName, this.intent, this.activity.userId);
        // Example: a launch that takes 120 ms leads to a 380 ms sleep; a launch of 500 ms or more
        // skips the sleep.
        long interval = System.currentTimeMillis() - begin;
        // Keep the loading screen up for at least 500 ms.
        if (interval < 500L) {
            try {
                Thread.sleep(500L - interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Posted even when the sleep was interrupted.
        TaskExecutor.postToMain(new FinishAndMarketTask(this));
    }
}
