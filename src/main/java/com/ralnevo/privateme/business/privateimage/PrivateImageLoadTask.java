/*
 * Loads the images of albumId from PrivateImageManager into activity.imageList, then hands control
 * to SelectionModeRunnable on the UI thread to show them.
 */
package com.ralnevo.privateme.business.privateimage;

final class PrivateImageLoadTask implements Runnable {
    final PrivateImageFloaderItemActivity activity;

    PrivateImageLoadTask(PrivateImageFloaderItemActivity activity) {
        this.activity = activity;
    }

    public void run() {
        PrivateImageManager manager = PrivateImageManager.getInstance();
        activity.imageList = manager.getAlbumImages(activity.albumId);
        activity.runOnUiThread(new SelectionModeRunnable(this));
    }
}
