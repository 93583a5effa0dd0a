/*
 * Posted work that closes the activity's loading dialog and then refreshes the pager page.
 */
package com.ralnevo.privateme.business.privateimage;

final class PagerRefreshRunnable implements Runnable {

    final  PictureViewPagerActivity activity;

    PagerRefreshRunnable(PictureViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        activity.refreshPage();
    }
}
