package com.ralnevo.privateme.business.privateimage;

final class HideFinishRunnable implements Runnable {
    final HideImagesTask task;

    HideFinishRunnable(HideImagesTask task) {
        this.task = task;
    }

    /**
     * Reloads photos before closing the loading dialog. This also runs for an empty list.
     */
    public void run() {
        task.fragment.refreshPhotos();
        task.fragment.cancelProcessLoading();
    }
}
