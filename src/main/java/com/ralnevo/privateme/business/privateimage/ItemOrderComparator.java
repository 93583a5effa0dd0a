package com.ralnevo.privateme.business.privateimage;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator<PagerLayoutInfo> {

    @Override
    public int compare(PagerLayoutInfo paramItemInfo1, PagerLayoutInfo paramItemInfo2) {
        // Ascending by position; for example, positions 2 and 5 give -3.
        return paramItemInfo1.position - paramItemInfo2.position;
    }
}
