package com.elsalia.dualaccou.imageloader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How one kind of image is shown and cached; made by DisplayOptionsBuilder.
 */
public class DisplayOptions {

    final DisplayImageOptions options;

    private DisplayImageOptions noDiskCache;

    DisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }

    /**
     * Encrypted images are never written to the disk cache, so a decrypted copy never lands
     * there.
     */
    DisplayImageOptions forUri(String uri) {
        if (uri == null || !uri.startsWith(com.elsalia.dualaccou.imageloader.core.download.ImageDownloader.Scheme.CRYPTO.prefix)
                || !options.isCacheOnDisk()) {
            return options;
        }
        if (noDiskCache == null) {
            noDiskCache = new DisplayImageOptions.Builder().cloneFrom(options).cacheOnDisk(false).build();
        }
        return noDiskCache;
    }
}
