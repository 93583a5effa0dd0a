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

    final ImagePagerAdapter holder;
    final ProgressBar progressBar;

    ImageLoadingProgressListener(ImagePagerAdapter holder, ProgressBar progressBar) {
        this.holder = holder;
        this.progressBar = progressBar;
    }


    @Override
    public void onLoadingStarted(String paramString, View paramView) {
        progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String paramString, View paramView) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
        progressBar.setVisibility(View.GONE);
    }

}
