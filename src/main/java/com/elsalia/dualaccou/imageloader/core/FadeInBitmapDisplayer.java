/*
 * Fades each loaded bitmap in over durationMillis, using the library displayer under the app's
 * package.
 */
package com.elsalia.dualaccou.imageloader.core;

public class FadeInBitmapDisplayer extends com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer {

    public FadeInBitmapDisplayer(int durationMillis) {
        super(durationMillis);
    }
}
