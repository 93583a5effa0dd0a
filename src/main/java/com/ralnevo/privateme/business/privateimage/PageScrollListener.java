package com.ralnevo.privateme.business.privateimage;

public interface PageScrollListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onScrollStateChanged(int state);
}
