/*
 * Receives the ad icon from the image loader and, when a bitmap arrived, posts AdIconSetRunnable
 * through TaskExecutor.postToMain to put it into mAdIcon.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Bitmap;
import android.view.View;

import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.imageloader.core.ImageLoadingListenerAdapter;

final class AdIconLoadListener extends ImageLoadingListenerAdapter {
    final HideAdView hideAdView;

    AdIconLoadListener(HideAdView hideAdView) {
        this.hideAdView = hideAdView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is ignored, leaving the current icon in place.
        if (loadedImage != null) {
            TaskExecutor.postToMain(new AdIconSetRunnable(this, loadedImage));
        }
    }
}
