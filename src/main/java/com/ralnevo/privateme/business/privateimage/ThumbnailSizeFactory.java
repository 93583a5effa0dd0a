package com.ralnevo.privateme.business.privateimage;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.imageloader.core.ImageSize;

/**
 * Decode size of a grid thumbnail: a third of the screen width, square.
 */
class ThumbnailSizeFactory {
    static ImageSize create() {
        int side = PrivateApp.getContext().getResources().getDisplayMetrics().widthPixels / 3;
        return new ImageSize(side, side);
    }
}
