/*
 * Links an image load for one pager page to that page's progress bar, so the bar is visible while
 * a load is running and hidden once it ends in any way.
 */
package com.ralnevo.privateme.business.privateimage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.elsalia.dualaccou.imageloader.core.FailReason;
import com.elsalia.dualaccou.imageloader.core.ImageLoadingListener;

/**
 * Drives a pager page's progress bar: onLoadingStarted shows it, and every other callback hides it.
 */
final class ImageLoadingProgressListener implements ImageLoadingListener {

    final ImagePagerAdapter adapter;
    /**
     * The bar this instance toggles; each callback touches only this view and ignores the uri and
     * target view it is passed.
     */
    final ProgressBar progressBar;

    ImageLoadingProgressListener(ImagePagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure and cancellation hide the bar just like completion does, so a page that did not
        // load is left without a spinner.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

}
