/*
 * Last step of a restore run, on the main thread: reloads the fragment's photos, then ends its
 * progress loading.
 */
package com.ralnevo.privateme.business.privateimage;

final class RestoreFinishRunnable implements Runnable {
    final RestoreImagesTask task;

    RestoreFinishRunnable(RestoreImagesTask task) {
        this.task = task;
    }

    public void run() {
        task.fragment.refreshPhotos();
        task.fragment.cancelProcessLoading();
    }
}
