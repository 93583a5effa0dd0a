/*
 * Handles a tap on the tab at a fixed index: after the indicator's resetState, that tab's icon
 * turns fully opaque, the pager moves there, and the index is stored and reported to the click
 * listener.
 */
package com.elsalia.dualaccou.business.view;

import android.view.View;

class AlphaItemClickListener implements View.OnClickListener {

    private int position;
    final AlphaIndicator indicator;

    public AlphaItemClickListener(AlphaIndicator alphaIndicator, int pos) {
        indicator = alphaIndicator;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        indicator.resetState();
        indicator.alphaViews.get(position).setIconAlpha(1.0f);
        // Passing false switches off the page-change scroll animation.
        indicator.viewPager.setCurrentItem(position, false);
        indicator.currentItem = position;
        indicator.mAlphaIndicatorClick.onItemClick(position);
    }
}
