/*
 * Receives the index of an AlphaIndicator tab after AlphaItemClickListener handles its tap.
 */
package com.elsalia.dualaccou.business.view;

public interface OnAlphaIndicatorClickListener {
    void onItemClick(int position);
}
