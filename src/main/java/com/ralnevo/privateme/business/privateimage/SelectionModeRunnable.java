/*
 * UI-thread step after the album images load: shows them, switches the select view into selection
 * mode, and sets the toolbar title to the album name with a count, such as Trip(12).
 */
package com.ralnevo.privateme.business.privateimage;

final class SelectionModeRunnable implements Runnable {
    final PrivateImageLoadTask task;

    SelectionModeRunnable(PrivateImageLoadTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.showImages();
        task.activity.imageSelectView.enterSelectionMode();
        // When the list is empty the existing title is kept.
        if (task.activity.imageList.size() > 0) {
            task.activity.toolbar.setNavigationTitle(task.activity.albumName + "(" + task.activity.imageList.size() + ")");
        }
    }
}
