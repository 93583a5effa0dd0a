/*
 * Receives the home native ad result and clicks. A result is shown only when the adapter, the ad
 * data and the ad holder all exist, by posting AdShowRunnable to the main thread. The success flag
 * is only logged, so non-null data with a false flag is still shown. A click logs an event, hides
 * the ad and requests a new one.
 */
package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.ad.AdCallback;
import com.elsalia.dualaccou.ad.NativeAdData;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class HomeAdListener implements AdCallback {
    final HomeFragment fragment;

    HomeAdListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onResult(boolean success, NativeAdData nativeAdData) {
        LogUtils.i(HomeFragment.TAG, "load ad is sucess:" + success);
        if (fragment.adapter != null && nativeAdData != null) {
            if (fragment.adViewHolder != null) {
                TaskExecutor.postToMain(new AdShowRunnable(this, nativeAdData));
            }
        }
    }

    @Override
    public void onClicked() {
        AnalyticsHelper.logEvent(fragment.getAppContext(), "adclick", "home_icon_click");
        fragment.setAdVisible(false);
        fragment.loadAd();
    }
}
