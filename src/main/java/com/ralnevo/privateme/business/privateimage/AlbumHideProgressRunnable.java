/*
 * Runs on the UI thread to show hiding progress as done over total, such as 3/10, in the
 * activity's loading dialog.
 */
package com.ralnevo.privateme.business.privateimage;

import java.util.List;

final class AlbumHideProgressRunnable implements Runnable {
    final AlbumHideTask task;
    final int index;
    final List files;

    AlbumHideProgressRunnable(AlbumHideTask task, int index, List files) {
        this.task = task;
        this.index = index;
        this.files = files;
    }

    public void run() {
        task.activity.loadingDialog.setProgressText(index + "/" + files.size());
    }
}
