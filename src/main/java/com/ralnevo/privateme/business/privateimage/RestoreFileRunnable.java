/*
 * Unhides the file at filePath, removes the current entry from the activity's mPaths, and posts
 * mAfterRestoreTask on the main handler. The task is posted at once when more than 1000 ms have
 * passed since startTime, and otherwise after 1000 ms.
 */
package com.ralnevo.privateme.business.privateimage;

import android.os.SystemClock;

import com.elsalia.dualaccou.business.TaskExecutor;

final class RestoreFileRunnable implements Runnable {

    final PictureViewPagerActivity activity;
    final String filePath;
    final long startTime;

    RestoreFileRunnable(PictureViewPagerActivity activity, String filePath, long startTime) {
        this.activity = activity;
        this.filePath = filePath;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        PmImageFile restoreFile = new PmImageFile(filePath);
        // When unhide reports RET_PERMISSION_DENY, the file is unhidden instead through a copy
        // built from the same path and id.
        if (restoreFile.unhide() == PmFile.RET_PERMISSION_DENY) {
            PmImageFile copyFile = new PmImageFile(restoreFile.path, restoreFile.id);
            restoreFile.unhideOnCopy(copyFile);
        }
        activity.mPaths.remove(activity.mPosition);
        long duration = SystemClock.elapsedRealtime() - startTime;
        if (duration > 1000L) {
            TaskExecutor.getMainHandler().post(activity.mAfterRestoreTask);
        } else {
            TaskExecutor.getMainHandler().postDelayed(activity.mAfterRestoreTask, 1000L);
        }
    }
}
