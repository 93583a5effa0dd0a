/*
 * Callback pair notified when a search view is shown or hidden.
 */
package com.elsalia.dualaccou.business.home;

public interface SearchStateListener {
    void onShow();

    void onHide();
}
