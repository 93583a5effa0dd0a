/*
 * Rebuilds the shared CircleIndicator's dots when the adapter's item count no longer matches the
 * number of dot views, first fixing the remembered selected index.
 */
package com.elsalia.dualaccou.business.view;

import android.database.DataSetObserver;

/**
 *  Observes ViewPager data change and help dealing with indicators adding and removing
 *
 */
final class CircleIndicatorDataObserver extends DataSetObserver {

    final CircleIndicator indicator;

    CircleIndicatorDataObserver(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if(indicator.mViewpager == null) {
            return;
        }
        int newCount = indicator.mViewpager.getAdapter().getCount();
        int currentCount = indicator.getChildCount();
        if (newCount == currentCount) {
            // No change
            return;
        } else if (indicator.mLastPosition < newCount) {
            // The old selection is still in range, so it is replaced with the pager's current
            // item; otherwise -1 marks that there is no earlier dot to restore.
            indicator.mLastPosition = indicator.mViewpager.getCurrentItem();
        } else {
            indicator.mLastPosition = -1;
        }
        indicator.createIndicators();
    }
}
