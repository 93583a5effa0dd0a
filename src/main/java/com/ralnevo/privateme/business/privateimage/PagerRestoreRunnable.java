package com.ralnevo.privateme.business.privateimage;

final class PagerRestoreRunnable implements Runnable {

    final  PictureViewPagerActivity activity;

    PagerRestoreRunnable(PictureViewPagerActivity pictureViewPagerActivity) {
        this.activity = pictureViewPagerActivity;
    }

    @Override
    public void run() {
        // Same steps as PagerReloadRunnable: close the loading dialog, then redraw from mPaths.
        activity.dismissLoading();
        activity.refreshPage();
    }
}
