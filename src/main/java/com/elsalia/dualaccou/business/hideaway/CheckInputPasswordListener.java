/*
 * Callback the calculator fires when typed input matches the stored password.
 */
package com.elsalia.dualaccou.business.hideaway;

public interface CheckInputPasswordListener {
    /**
     * verify user's input
     */
    void onPasswordCorrect();
}
