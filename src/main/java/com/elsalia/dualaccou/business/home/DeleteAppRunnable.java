/*
 * Removes one app from the virtual environment, posts a mode status event, then clears the crash
 * record kept for that package. DeleteConfirmClickListener hands it to TaskExecutor.executeAsync
 * only after the row has already left the list.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.status.ModeStatus;
import com.elsalia.dualaccou.client.VirtualAppManager;

import org.greenrobot.eventbus.EventBus;

final class DeleteAppRunnable implements Runnable {
    final DeleteConfirmClickListener parent;
    final AppModel model;

    DeleteAppRunnable(DeleteConfirmClickListener deleteConfirmClickListener, AppModel appModel) {
        this.parent = deleteConfirmClickListener;
        this.model = appModel;
    }

    @Override
    public void run() {
        VirtualAppManager.getInstance().removeApp(this.model.packageName);
        EventBus.getDefault().post(new ModeStatus(1));
        LaunchRecordManager.getInstance().clearCrashRecord(this.model.packageName);
    }
}
