/*
 * Loads one Facebook native ad for a placement and keeps it for reuse. doLoad either hands back
 * the held ad or starts a load whose outcome arrives through the AdListener methods here, which
 * swap in the new ad or report failure to the current callback. The held ad is destroyed on click
 * or release, so the next load fetches a fresh one.
 */
package com.elsalia.dualaccou.ad;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.helper.utils.LogUtils;

public class FacebookNativeAdLoader extends AdLoader implements AdListener {
    private NativeAd nativeAd;
    /**
     * True from loadAd until onAdLoaded or onError runs.
     */
    private boolean loading;

    public FacebookNativeAdLoader(String placementId) {
        super(placementId);
    }

    private void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.setAdListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    protected void registerView(View view) {
        if (nativeAd != null) {
            nativeAd.registerViewForInteraction(view);
        }
    }

    @Override
    protected void doLoad() {
        // While a load is pending nothing new starts, but load has already replaced the callback,
        // so the pending result goes to the latest caller.
        if (loading) {
            return;
        }

        // An already loaded ad is handed out again instead of loading a new one
        if (nativeAd != null && callback != null) {
            callback.onResult(true, new NativeAdData(nativeAd));
            return;
        }

        loading = true;
        NativeAd newAd = new NativeAd(PrivateApp.getContext(), placementId);
        newAd.setAdListener(this);
        newAd.loadAd();
    }

    @Override
    public synchronized boolean isLoading() {
        return loading;
    }

    @Override
    public void release() {
        super.release();
        destroyNativeAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Dropping the clicked ad makes the next doLoad request a new one instead of handing this
        // one back.
        destroyNativeAd();

        if (callback != null) {
            callback.onClicked();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        loading = false;

        NativeAd loadAd = (NativeAd) ad;
        LogUtils.debug("FBNativeAD", "FBNativeAd[" + loadAd.getId() + "]: onAdLoaded() called");
        // Releases the previously held ad, if any, before the new one replaces it.
        destroyNativeAd();
        nativeAd = loadAd;

        if (callback != null) {
            callback.onResult(true, new NativeAdData(nativeAd));
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        loading = false;

        NativeAd loadAd = (NativeAd) ad;
        // An error for an ad whose id matches the held one, case-insensitively, is ignored so the
        // held ad stays usable.
        if (nativeAd != null && nativeAd.getId() != null && loadAd != null && loadAd.getId() != null
                && nativeAd.getId().equalsIgnoreCase(loadAd.getId())) {
            LogUtils.warn("FBNativeAD", "stupid facebook call onError on an valid Ad, ignore!");
            return;
        }

        if (callback != null) {
            callback.onResult(false, null);
        }

        // The failed ad is detached and destroyed, while nativeAd is left as it was.
        if (loadAd != null) {
            loadAd.setAdListener(null);
            loadAd.destroy();
        }

        if (adError != null) {
            LogUtils.warn("FBNativeAD", "FBNativeAd[" + (loadAd != null ? loadAd.getId() : null) + "]: onError() ,code: " + adError.getErrorCode() +
                    "; msg: " + adError.getErrorMessage());
        }
    }
}
