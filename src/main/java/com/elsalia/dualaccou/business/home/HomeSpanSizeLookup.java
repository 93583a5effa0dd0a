/*
 * Sizes each grid position: header positions take the layout manager's current span count, and
 * every other position takes one cell.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v7.widget.GridLayoutManager;

final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeFragment fragment;

    HomeSpanSizeLookup(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public int getSpanSize(int i) {
        // On the 3-span grid a header takes all 3 columns.
        return fragment.adapter.isHeaderAt(i) ? fragment.layoutManager.getSpanCount() : 1;
    }
}
