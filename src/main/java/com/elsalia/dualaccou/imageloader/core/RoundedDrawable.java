/*
 * The library's rounded drawable, built from the bitmap, corner radius and margin as given.
 */
package com.elsalia.dualaccou.imageloader.core;

import android.graphics.Bitmap;

/**
 * A bitmap drawn with rounded corners.
 */
public class RoundedDrawable extends com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable {

    public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
        super(bitmap, cornerRadius, margin);
    }
}
