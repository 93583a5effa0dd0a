/*
 * Deletes the file at filePath, drops the current entry from the activity's mPaths, and posts
 * mAfterDeleteTask on the main handler.
 */
package com.ralnevo.privateme.business.privateimage;

import android.os.SystemClock;

import com.elsalia.dualaccou.business.TaskExecutor;

final class RemoveFileRunnable implements Runnable {

    final  PictureViewPagerActivity activity;
    final String filePath;
    final long startTime;

    RemoveFileRunnable(PictureViewPagerActivity activity, String filePath, long startTime) {
        this.activity = activity;
        this.filePath = filePath;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        PmImageFile deleteFile = new PmImageFile(filePath);
        // Removes the path from mPaths at mPosition after deleting the file, then uses the same
        // one-second minimum as RestoreFileRunnable.
        deleteFile.delete();
        activity.mPaths.remove(activity.mPosition);
        // startTime is an elapsedRealtime value. If more than 1000 ms have passed, the task is
        // posted at once; otherwise it is posted after a fixed 1000 ms delay, so a run with 400 ms
        // elapsed still waits the full 1000 ms.
        long duration = SystemClock.elapsedRealtime() - startTime;
        if (duration > 1000L) {
            TaskExecutor.getMainHandler().post(activity.mAfterDeleteTask);
        } else {
            TaskExecutor.getMainHandler().postDelayed(activity.mAfterDeleteTask, 1000L);
        }
    }

}
