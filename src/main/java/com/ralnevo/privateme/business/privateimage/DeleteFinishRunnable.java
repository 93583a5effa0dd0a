/*
 * Last step of a delete run, on the main thread: reloads the fragment's photos, then ends its
 * progress loading.
 */
package com.ralnevo.privateme.business.privateimage;

final class DeleteFinishRunnable implements Runnable {
    final DeleteImagesTask task;

    DeleteFinishRunnable(DeleteImagesTask task) {
        this.task = task;
    }

    public void run() {
        task.fragment.refreshPhotos();
        task.fragment.cancelProcessLoading();
    }
}
