/*
 * A base for listeners passed to ImageLoader. Because wrap relays every callback, a subclass gets
 * a no-op for each callback it leaves out.
 */
package com.elsalia.dualaccou.imageloader.core;

import android.graphics.Bitmap;
import android.view.View;

/**
 * An ImageLoadingListener that ignores every callback; subclasses override the ones they need.
 */
public class ImageLoadingListenerAdapter implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
