package com.elsalia.dualaccou.business.home;

/**
 * Progress callbacks of CircleProgressView: onSlideStart below max, onSlideEnd at max.
 */
public interface SlideListener {
    void onSlideStart(int progress);

    void onSlideEnd(int progress);
}
