/*
 * Posted to the main thread by HomeAdListener, it shows a loaded native ad. It hides the ad slot,
 * starts loading the ad icon into the holder's icon view, and registers the holder's item view
 * with the ad registry under the HOME_APP type. The slot becomes visible again only when
 * AdIconImageListener receives the bitmap.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.ad.AdManager;
import com.elsalia.dualaccou.ad.NativeAdData;
import com.elsalia.dualaccou.ad.NativeAdRegistry;

final class AdShowRunnable implements Runnable {
    final HomeAdListener adListener;
    final NativeAdData adResult;

    AdShowRunnable(HomeAdListener homeAdListener, NativeAdData nativeAdData) {
        this.adListener = homeAdListener;
        this.adResult = nativeAdData;
    }

    @Override
    public void run() {
        adListener.fragment.setAdVisible(false);
        if (adListener.fragment.adViewHolder != null) {
            adListener.fragment.imageLoader.displayImage(this.adResult.getIconUrl(), adListener.fragment.adViewHolder.iconView, adListener.fragment.displayOptions, new AdIconImageListener(this, this.adResult));
            NativeAdRegistry.getInstance().registerView(AdManager.AdType.HOME_APP, adListener.fragment.adViewHolder.itemView);
        }
    }
}
