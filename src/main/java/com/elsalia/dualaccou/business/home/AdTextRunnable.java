/*
 * Copies the native ad's title and subtitle into HideAdView's title and content text views when
 * run, holding the ad data until then.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.ad.NativeAdData;

final class AdTextRunnable implements Runnable {
    final HideAdView hideAdView;
    final NativeAdData adData;

    AdTextRunnable(HideAdView hideAdView, NativeAdData adData) {
        this.hideAdView = hideAdView;
        this.adData = adData;
    }

    @Override
    public void run() {
        hideAdView.mAdTitleTv.setText(adData.getTitle());
        hideAdView.mAdContentTv.setText(adData.getSubtitle());
    }
}
