package com.elsalia.dualaccou.imageloader.core.download;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.ralnevo.privateme.business.privateimage.ImageCryptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens image streams for the loader. Besides the library's schemes it reads crypto:// paths,
 * vault files decrypted on the fly by ImageCryptor.
 */
public class ImageDownloader extends BaseImageDownloader {

    public enum Scheme {
        FILE("file"),
        CRYPTO("crypto");

        public final String prefix;

        Scheme(String scheme) {
            prefix = scheme + "://";
        }

        public String wrap(String path) {
            return prefix + path;
        }
    }

    /**
     * One cryptor per downloader, and so one per loader setup.
     */
    private final ImageCryptor cryptor = new ImageCryptor();

    public ImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        if (imageUri.startsWith(Scheme.CRYPTO.prefix)) {
            // Stripping the prefix gives ImageCryptor the plain file path.
            return cryptor.openStream(imageUri.substring(Scheme.CRYPTO.prefix.length()));
        }
        return super.getStreamFromOtherSource(imageUri, extra);
    }
}
