/*
 * Orders SortableModels by sortKey with the default locale's Collator, which is fetched again on
 * each comparison.
 */
package com.elsalia.dualaccou.business.home;

import java.text.Collator;
import java.util.Comparator;

public class SortKeyComparator implements Comparator<SortableModel> {
    @Override
    public int compare(SortableModel o1, SortableModel o2) {
        String p1 = o1.sortKey;
        String p2 = o2.sortKey;

        Collator collator = Collator.getInstance();
        return collator.compare(p1, p2);
    }
}
