package com.elsalia.dualaccou.business.home;

/**
 * Callbacks of a LoadingOverlay: shown, hidden, and the end of the guide animation.
 */
interface OverlayListener {
    void onShowLoading();

    void onHideLoading();

    void onComplete();
}
