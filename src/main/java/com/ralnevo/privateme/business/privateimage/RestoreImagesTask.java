/*
 * Unhides each file in the list, posting progress to the main thread as it goes and a finish step
 * once the loop ends.
 */
package com.ralnevo.privateme.business.privateimage;

import com.elsalia.dualaccou.business.TaskExecutor;

import java.util.List;

final class RestoreImagesTask implements Runnable {
    final ImageTabFragment fragment;
    final List files;

    RestoreImagesTask(ImageTabFragment fragment, List list) {
        this.fragment = fragment;
        this.files = list;
    }

    public void run() {
        int done = 0;
        for (Object object : files) {
            PmImageFile file = (PmImageFile) object;
            // A file counts as restored unless unhide returns permission denied and the copy
            // fallback also fails. The copy is tried only on that denial. Skipped files leave the
            // count short, for example ending at 4/5.
            if (file.unhide() != PmFile.RET_PERMISSION_DENY || file.unhideOnCopy(new PmImageFile(file.path, file.id)) == PmFile.RET_SUCCESS) {
                done++;
                TaskExecutor.postToMain(new RestoreProgressRunnable(this, done, files));
            }
        }
        TaskExecutor.postToMain(new RestoreFinishRunnable(this));
    }
}
