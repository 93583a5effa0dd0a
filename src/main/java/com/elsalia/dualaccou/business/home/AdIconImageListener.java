/*
 * Handles the load of the home ad's icon. Once the bitmap arrives it shows the icon, sets the ad
 * title and makes the ad slot visible, reaching the fragment through the AdShowRunnable that
 * started the load. Start, failure and cancel do nothing, so after a failed load the slot stays
 * hidden as AdShowRunnable left it.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Bitmap;
import android.view.View;

import com.elsalia.dualaccou.ad.NativeAdData;
import com.elsalia.dualaccou.imageloader.core.FailReason;
import com.elsalia.dualaccou.imageloader.core.ImageLoadingListener;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class AdIconImageListener implements ImageLoadingListener {
    final NativeAdData adResult;
    final AdShowRunnable parent;

    AdIconImageListener(AdShowRunnable adShowRunnable, NativeAdData nativeAdData) {
        this.parent = adShowRunnable;
        this.adResult = nativeAdData;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The holder may be gone by the time the image arrives, so views are only touched if it
        // still exists; the show event is logged either way.
        if (parent.adListener.fragment.adViewHolder != null) {
            parent.adListener.fragment.adViewHolder.adView.setAdIconVisibility(true);
            parent.adListener.fragment.adViewHolder.titleView.setText(this.adResult.getTitle());
            parent.adListener.fragment.setAdVisible(true);
        }
        AnalyticsHelper.logEvent(parent.adListener.fragment.getAppContext(), "adclick", "home_icon_show");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
