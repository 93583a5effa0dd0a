package com.ralnevo.privateme.business.privateimage;

import android.view.View;

import java.util.Comparator;

class PagerChildComparator implements Comparator<View> {
    PagerChildComparator() {
    }

    /**
     * Non-decor views sort before decor views. Within each group, order is by ascending position,
     * so 2 sorts before 5.
     */
    public int compare(View lhs, View rhs) {
        PmPictureViewPager.LayoutParams llp = (PmPictureViewPager.LayoutParams) lhs.getLayoutParams();
        PmPictureViewPager.LayoutParams rlp = (PmPictureViewPager.LayoutParams) rhs.getLayoutParams();
        if (llp.isDecor != rlp.isDecor) {
            return llp.isDecor ? 1 : -1;
        } else {
            return llp.position - rlp.position;
        }
    }
}
