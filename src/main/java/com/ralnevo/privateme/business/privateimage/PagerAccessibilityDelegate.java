package com.ralnevo.privateme.business.privateimage;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Reports the pager as scrollable to accessibility services and performs their forward and
 * backward scroll actions.
 */
class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final PmPictureViewPager pager;

    PagerAccessibilityDelegate(PmPictureViewPager pager) {
        this.pager = pager;
    }

    private boolean hasMultiplePages() {
        // Scrollable requires an adapter with more than one page. Zero or one page, or no adapter,
        // counts as not scrollable.
        return pager.mAdapter != null && pager.mAdapter.getCount() > 1;
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(PmPictureViewPager.class.getName());
        AccessibilityRecordCompat recordCompat = AccessibilityRecordCompat.obtain();
        recordCompat.setScrollable(hasMultiplePages());
        // Item count and the from and to indexes are set only for scroll events, with both indexes
        // set to mCurItem.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && pager.mAdapter != null) {
            recordCompat.setItemCount(pager.mAdapter.getCount());
            recordCompat.setFromIndex(pager.mCurItem);
            recordCompat.setToIndex(pager.mCurItem);
        }
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(PmPictureViewPager.class.getName());
        info.setScrollable(hasMultiplePages());
        // The forward and backward actions are offered only in directions the pager can currently
        // scroll.
        if (pager.canScrollHorizontally(1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (pager.canScrollHorizontally(-1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base delegate gets the first chance. Scroll actions are handled here only if it
        // declines.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                // Direction is rechecked so that a stale action at an edge returns false instead
                // of moving.
                if (!pager.canScrollHorizontally(1)) {
                    return false;
                }
                pager.setCurrentItem(pager.mCurItem + 1);
                return true;
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                if (!pager.canScrollHorizontally(-1)) {
                    return false;
                }
                pager.setCurrentItem(pager.mCurItem - 1);
                return true;
            default:
                return false;
        }
    }
}
