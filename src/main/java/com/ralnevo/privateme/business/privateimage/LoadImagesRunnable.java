/*
 * Rebuilds the activity's mPaths from the manager's image files, keeping only each file's path,
 * then sends message 10000 so that LoadDataHandler can build the pager.
 */
package com.ralnevo.privateme.business.privateimage;

import java.util.Iterator;

final class LoadImagesRunnable implements Runnable {

    final PictureViewPagerActivity activity;
    LoadImagesRunnable(PictureViewPagerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Iterable<PmImageFile> pathList = PrivateImageManager.getInstance().getImageFiles();
        // The list is cleared first, so a repeat run does not append duplicate paths.
        activity.mPaths.clear();
        Iterator<PmImageFile> pathIterator = pathList.iterator();
        while (pathIterator.hasNext()) {
            PmImageFile imageFile = pathIterator.next();
            activity.mPaths.add(imageFile.path);
        }
        activity.mHandler.sendEmptyMessage(10000);
    }
}
