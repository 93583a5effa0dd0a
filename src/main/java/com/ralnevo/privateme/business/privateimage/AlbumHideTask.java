/*
 * Hides each image in a list, one after another, and posts a progress update to the UI thread
 * after every file. A file that fails with permission denied is tried again by hiding it onto a
 * new PmImageFile built from the same path and id. The success flag is cleared only when that copy
 * fails with no memory or permission denied. At the end the task logs the outcome and posts the
 * activity's hideDoneRunnable to the main handler.
 */
package com.ralnevo.privateme.business.privateimage;

import android.os.SystemClock;

import com.elsalia.dualaccou.business.TaskExecutor;

import java.util.List;

final class AlbumHideTask
        implements Runnable {
    final PrivateImageFloaderItemActivity activity;
    final List files;

    AlbumHideTask(PrivateImageFloaderItemActivity activity, List list) {
        this.activity = activity;
        this.files = list;
    }

    public void run() {
        int done = 0;
        // Starts true and stays true if the first hide fails with any code other than permission
        // denied.
        boolean success = true;
        long begin = SystemClock.elapsedRealtime();
        if (files != null) {
            int index = 0;
            while (index < files.size()) {
                PmImageFile file = (PmImageFile) files.get(index);
                int result = file.hide();
                if (result == PmFile.RET_SUCCESS) {
                    file.dateAdded = System.currentTimeMillis();
                } else if (result == PmFile.RET_PERMISSION_DENY) {
                    PmImageFile hiddenFile = new PmImageFile(file.path, file.id);
                    result = file.hideOnCopy(hiddenFile);
                    if (result == PmFile.RET_SUCCESS) {
                        // On the copy path the timestamp goes on the new copy, not on the original
                        // file.
                        hiddenFile.dateAdded = System.currentTimeMillis();
                    } else if (result == PmFile.RET_NO_MEMORY) {
                        success = false;
                    } else if (result == PmFile.RET_PERMISSION_DENY) {
                        success = false;
                    }
                }
                // The count goes up whatever the result, so the progress text always reaches
                // files.size(), for example 10/10, even when some files fail.
                done++;
                activity.runOnUiThread(new AlbumHideProgressRunnable(this, done, files));
                index++;
            }
            // Logged only for a non-null list; a null list goes straight to posting the done
            // runnable.
            activity.logHideResult(success);
        }
        // delay the result dialog by a second when the work finished quickly
        if (SystemClock.elapsedRealtime() - begin > 1000) {
            TaskExecutor.getMainHandler().post(activity.hideDoneRunnable);
        } else {
            // For example, work that took 300 ms shows the result about 1300 ms after it began.
            TaskExecutor.getMainHandler().postDelayed(activity.hideDoneRunnable, 1000);
        }
    }
}
