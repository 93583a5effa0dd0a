/*
 * Sets the bitmap carried from AdIconLoadListener onto its HideAdView's mAdIcon; it is posted
 * through TaskExecutor.postToMain rather than called directly.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Bitmap;

final class AdIconSetRunnable implements Runnable {
    final AdIconLoadListener parent;
    final Bitmap bitmap;

    AdIconSetRunnable(AdIconLoadListener adIconLoadListener, Bitmap bitmap) {
        parent = adIconLoadListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        parent.hideAdView.mAdIcon.setImageBitmap(bitmap);
    }
}
