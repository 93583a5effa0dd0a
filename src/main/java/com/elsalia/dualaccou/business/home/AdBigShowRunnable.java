/*
 * Reveals the large ad on HideAdView: it starts the show animation on mAdRT, puts the loaded
 * bitmap into mAdBigIV, then logs one analytics event chosen by banner type.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Bitmap;

import com.elsalia.dualaccou.ad.AdManager;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class AdBigShowRunnable implements Runnable {
    final AdBigLoadListener parent;
    final Bitmap bitmap;

    AdBigShowRunnable(AdBigLoadListener adBigLoadListener, Bitmap bitmap) {
        parent = adBigLoadListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        parent.hideAdView.adShowAnim(parent.hideAdView.mAdRT);
        parent.hideAdView.mAdBigIV.setImageBitmap(bitmap);
        String label = null;
        // Only APPLIST_BANNER and SEARCH_BANNER map to a label; any other banner leaves label null
        // and no event is logged.
        if (AdManager.AdType.APPLIST_BANNER == parent.hideAdView.mBanner) {
            label = "creat_show";
        } else if (AdManager.AdType.SEARCH_BANNER == parent.hideAdView.mBanner) {
            label = "search_show";
        }
        if (label != null) {
            AnalyticsHelper.logEvent(parent.hideAdView.getContext(),
                    "adclick", label);
        }
    }
}
