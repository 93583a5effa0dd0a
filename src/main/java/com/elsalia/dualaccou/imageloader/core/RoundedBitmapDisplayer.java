/*
 * Displays bitmaps with corners rounded by cornerRadiusPixels, through the library displayer.
 */
package com.elsalia.dualaccou.imageloader.core;

public class RoundedBitmapDisplayer extends com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer {

    public RoundedBitmapDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
