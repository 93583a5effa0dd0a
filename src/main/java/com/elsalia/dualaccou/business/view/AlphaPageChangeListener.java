/*
 * Keeps tab icon opacity in step with the shared indicator's pager. While a swipe is under way the
 * two neighbouring icons cross-fade, and on selection the old icon goes fully clear and the new
 * one fully opaque.
 */
package com.elsalia.dualaccou.business.view;

import android.support.v4.view.ViewPager;

class AlphaPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final AlphaIndicator alphaIndicator;

    AlphaPageChangeListener(AlphaIndicator alphaIndicator) {
        this.alphaIndicator = alphaIndicator;
    }

    @Override
    public void onPageSelected(int position) {
        if (alphaIndicator.currentItem != position) {
            alphaIndicator.alphaViews.get(alphaIndicator.currentItem).setIconAlpha(0);
            alphaIndicator.alphaViews.get(position).setIconAlpha(1.0f);
        }
        alphaIndicator.currentItem = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A positive offset means page position + 1 is partly visible, so that index exists; at
        // offset 0.25 the left icon is drawn at alpha 0.75 and the right at 0.25.
        if (positionOffset > 0) {
            AlphaView left = alphaIndicator.alphaViews.get(position);
            AlphaView right = alphaIndicator.alphaViews.get(position + 1);
            left.setIconAlpha(1 - positionOffset);
            right.setIconAlpha(positionOffset);
        }
        alphaIndicator.currentItem = position;
    }
}
