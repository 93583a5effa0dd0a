/*
 * Plain mutable holder for one page's layout data; all fields start at their default values.
 */
package com.ralnevo.privateme.business.privateimage;

class PagerLayoutInfo {
    Object item;
    float offset;
    int position;
    float scale;
    boolean needsMeasure;

    PagerLayoutInfo() {
    }
}
