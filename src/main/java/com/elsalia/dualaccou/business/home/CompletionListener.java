package com.elsalia.dualaccou.business.home;

/**
 * Told when the search tip has been tapped and the search fragment is added.
 */
public interface CompletionListener {
    void onCompleted();
}
