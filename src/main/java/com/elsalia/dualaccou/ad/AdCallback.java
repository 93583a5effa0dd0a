/*
 * Receives click notices and load outcomes, with ad data on success.
 */
package com.elsalia.dualaccou.ad;

public interface AdCallback {
    void onClicked();

    void onResult(boolean success, NativeAdData ad);
}
