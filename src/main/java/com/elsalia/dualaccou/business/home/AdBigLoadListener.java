/*
 * Bridges the image loader to HideAdView: when the large ad image finishes loading, the bitmap is
 * handed to AdBigShowRunnable through TaskExecutor.postToMain.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Bitmap;
import android.view.View;

import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.imageloader.core.ImageLoadingListenerAdapter;

final class AdBigLoadListener extends ImageLoadingListenerAdapter {
    final HideAdView hideAdView;

    AdBigLoadListener(HideAdView hideAdView) {
        this.hideAdView = hideAdView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completed load with no bitmap is dropped, so the ad is neither shown nor logged.
        if (loadedImage != null) {
            TaskExecutor.postToMain(new AdBigShowRunnable(this, loadedImage));
        }
    }
}
