/*
 * Ad callback for a HideAdView: a click hides the current ad and requests a fresh one for the same
 * banner, while a successful result loads the ad's images and registers the ad container for that
 * banner.
 */
package com.elsalia.dualaccou.business.home;

import android.view.View;

import com.elsalia.dualaccou.ad.AdCallback;
import com.elsalia.dualaccou.ad.NativeAdData;
import com.elsalia.dualaccou.ad.NativeAdRegistry;
import com.elsalia.dualaccou.ad.AdManager;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class HideAdViewAdListener implements AdCallback {
    final HideAdView hideAdView;

    HideAdViewAdListener(HideAdView hideAdView) {
        this.hideAdView = hideAdView;
    }

    @Override
    public void onClicked() {
        hideAdView.mAdRT.setVisibility(View.INVISIBLE);
        // Only the app-list banner puts its default background back, fully opaque, in place of the
        // hidden ad.
        if (AdManager.AdType.APPLIST_BANNER.equals(hideAdView.mBanner)) {
            hideAdView.mDefaultBg.setAlpha(1);
            // 广告点击后恢复默认图标
            hideAdView.mDefaultBg.setVisibility(View.VISIBLE);
        }
        // A new ad is requested at once for the same banner type, before the click is logged.
        hideAdView.loadAd(hideAdView.mBanner);
        String label = null;
        if (AdManager.AdType.APPLIST_BANNER == hideAdView.mBanner) {
            label = "creat_cli";
        } else if (AdManager.AdType.SEARCH_BANNER == hideAdView.mBanner) {
            label = "search_click";
        }
        if (label != null) {
            AnalyticsHelper.logEvent(hideAdView.getContext(),
                    "adclick", label);
        }
    }

    @Override
    public void onResult(boolean success, NativeAdData data) {
        // A failed load or missing data leaves the view and the registry untouched.
        if (!success || data == null) {
            return;
        }

        // 加载内容图和ICON图
        hideAdView.loadIconAndBanner(data);

        // The container mAdRT, not the individual image views, is registered under the current
        // banner.
        NativeAdRegistry.getInstance()
                .registerView(hideAdView.mBanner, hideAdView.mAdRT);
    }

}
