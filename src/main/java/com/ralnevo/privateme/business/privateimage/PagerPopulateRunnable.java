package com.ralnevo.privateme.business.privateimage;

final class PagerPopulateRunnable implements Runnable {

    final PmPictureViewPager pager;

    PagerPopulateRunnable(PmPictureViewPager pager) {
        this.pager = pager;
    }


    @Override
    public void run() {
        // The scroll state is reset to 0 before the pages are populated.
        pager.setScrollState(0);
        pager.populate();
    }
}
