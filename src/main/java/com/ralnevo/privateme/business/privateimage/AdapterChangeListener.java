/*
 * Callback that receives both the previous and the new pager adapter when one replaces the other.
 */
package com.ralnevo.privateme.business.privateimage;

import android.support.v4.view.PagerAdapter;

interface AdapterChangeListener {
    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
