/*
 * Restyles the CircleIndicator's dots on each page selection. The previously selected dot gets the
 * unselected background and runs the in animator, and the new dot gets the selected background and
 * runs the out animator. Scroll and scroll-state events are ignored.
 */
package com.elsalia.dualaccou.business.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Observes ViewPager's scrolled state changes and help reseting current status of indicators
 *
 */
final class CircleIndicatorPageListener implements ViewPager.OnPageChangeListener {

    final CircleIndicator indicator;

    CircleIndicatorPageListener(CircleIndicator circleIndicator) {
        indicator = circleIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if(indicator.mViewpager.getAdapter() == null || indicator.mViewpager.getAdapter().getCount() <= 0) {
            return;
        }

        // A running animator is ended and then cancelled, so its view reaches its final state
        // before the animator is given a new target.
        if (indicator.mAnimatorIn.isRunning()) {
            indicator.mAnimatorIn.end();
            indicator.mAnimatorIn.cancel();
        }

        if (indicator.mAnimatorOut.isRunning()) {
            indicator.mAnimatorOut.end();
            indicator.mAnimatorOut.cancel();
        }

        // -1 means no dot was selected before, so only the new dot is styled.
        if (indicator.mLastPosition >= 0) {
            View lastView = indicator.getChildAt(indicator.mLastPosition);
            if (lastView != null) {
                lastView.setBackgroundResource(indicator.mIndicatorUnselectedBackgroundResId);
                indicator.mAnimatorIn.setTarget(lastView);
                indicator.mAnimatorIn.start();
            }
        }

        // getChildAt returns null when position is beyond the dot count, and that dot is then
        // skipped.
        View currentView = indicator.getChildAt(position);
        if (currentView != null) {
            currentView.setBackgroundResource(indicator.mIndicatorBackgroundResId);
            indicator.mAnimatorOut.setTarget(currentView);
            indicator.mAnimatorOut.start();
        }
        // Stored so the next selection knows which dot to revert.
        indicator.mLastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
