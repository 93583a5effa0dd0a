/*
 * Hook that the password setter fires when input is cleared during the first entry.
 */
package com.elsalia.dualaccou.business.hideaway;

interface ResetCallback {
    void onReset();
}
