/*
 * Installs each chosen app into the virtual environment one after another and logs a clone event
 * for each install that reports success. After the loop it posts two mode status events and then
 * finishes the activity through its delayed post.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.status.ModeStatus;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.helper.proto.InstallResult;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

final class CloneAppsRunnable implements Runnable {
    final AddParallelAppActivity activity;
    final List<AppModel> apps;

    CloneAppsRunnable(AddParallelAppActivity addParallelAppActivity, List<AppModel> list) {
        this.activity = addParallelAppActivity;
        this.apps = list;
    }

    @Override
    public void run() {
        for (AppModel appModel : apps) {
            InstallResult result = VirtualAppManager.getInstance().installPackage(appModel.sourceDir, 32);
            // A null result counts as a failure: nothing is logged for that app, but the loop
            // continues with the next one.
            if (result != null && result.isSuccess()) {
                AnalyticsHelper.logEvent(activity, "appclone", appModel.packageName);
            }
        }
        // These events are posted after the whole loop, even when the list was empty or no install
        // succeeded.
        EventBus.getDefault().post(new ModeStatus(0));
        EventBus.getDefault().post(new ModeStatus(3));
        // The activity is finished through the activity's delayed post rather than directly, using
        // FinishRunnable.
        activity.postWithMinDelay(new FinishRunnable(this));
    }
}
