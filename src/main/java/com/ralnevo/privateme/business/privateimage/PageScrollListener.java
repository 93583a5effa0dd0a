/*
 * Repeats the three ViewPager page-change callbacks: scroll progress with its offsets, page
 * selection, and scroll state changes.
 */
package com.ralnevo.privateme.business.privateimage;

import android.support.v4.view.ViewPager;

public interface PageScrollListener extends ViewPager.OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
