/*
 * Shows delete progress as done over total, such as 2/5, in the fragment's loading dialog on the
 * main thread.
 */
package com.ralnevo.privateme.business.privateimage;

import java.util.List;

final class DeleteProgressRunnable implements Runnable {
    final DeleteImagesTask task;
    final int index;
    final List files;

    DeleteProgressRunnable(DeleteImagesTask task, int index, List files) {
        this.task = task;
        this.index = index;
        this.files = files;
    }

    public void run() {
        // If mLoadingDialog is null the update is skipped, so a missing dialog causes no failure.
        if (task.fragment.mLoadingDialog != null) {
            task.fragment.mLoadingDialog.setProgressText(index + "/" + files.size());
        }
    }
}
