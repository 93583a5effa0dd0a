/*
 * Sorts layout infos by ascending position; positions 2 and 5 compare as -3.
 */
package com.ralnevo.privateme.business.privateimage;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator<PagerLayoutInfo> {

    @Override
    public int compare(PagerLayoutInfo lhs, PagerLayoutInfo rhs) {
        return lhs.position - rhs.position;
    }
}
