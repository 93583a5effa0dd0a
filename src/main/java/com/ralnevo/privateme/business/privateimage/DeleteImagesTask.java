package com.ralnevo.privateme.business.privateimage;

import com.elsalia.dualaccou.business.TaskExecutor;

import java.util.List;

final class DeleteImagesTask implements Runnable {
    final ImageTabFragment fragment;
    final List files;

    DeleteImagesTask(ImageTabFragment fragment, List list) {
        this.fragment = fragment;
        this.files = list;
    }

    /**
     * All UI work is posted to the main thread. Each file advances the count by one whatever
     * delete does, and the finish step is posted last.
     */
    public void run() {
        int done = 0;
        for (Object object : files) {
            PmImageFile file = (PmImageFile) object;
            file.delete();
            done++;
            TaskExecutor.postToMain(new DeleteProgressRunnable(this, done, files));
        }
        TaskExecutor.postToMain(new DeleteFinishRunnable(this));
    }
}
