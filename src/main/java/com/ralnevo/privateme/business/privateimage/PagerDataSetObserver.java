package com.ralnevo.privateme.business.privateimage;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
    final PmPictureViewPager pager;

    PagerDataSetObserver(PmPictureViewPager pager) {
        this.pager = pager;
    }

    /**
     * Change and invalidation both go through dataSetChanged in the same way.
     */
    public void onChanged() {
        pager.dataSetChanged();
    }

    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
