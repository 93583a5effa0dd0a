/*
 * A facade over the library's ImageLoader singleton. Every load first goes through loader(), which
 * initialises the library with the app's ImageDownloader when it isn't set up yet. The load then
 * swaps in the uri's variant of the options through DisplayOptions.forUri and adapts the app's
 * listener to the library's listener. destroy() tears the library down, and the next load
 * initialises it again.
 */
package com.elsalia.dualaccou.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.imageloader.core.FailReason;
import com.elsalia.dualaccou.imageloader.core.ImageLoadingListener;
import com.elsalia.dualaccou.imageloader.core.ImageSize;
import com.elsalia.dualaccou.imageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Loads images from files, encrypted vault files (crypto://) and the network, through
 * Universal-Image-Loader. It sets itself up on first use and again after destroy().
 */
public class ImageLoader {

    private static ImageLoader sInstance;

    /**
     * The same library singleton for the whole process; loader() and destroy() act on it in turn.
     */
    private final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public static synchronized ImageLoader getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoader();
        }
        return sInstance;
    }

    private synchronized com.nostra13.universalimageloader.core.ImageLoader loader() {
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(PrivateApp.getContext())
                    .imageDownloader(new ImageDownloader(PrivateApp.getContext())).build());
        }
        return loader;
    }

    public void displayImage(String uri, ImageView view, DisplayOptions options, ImageSize size) {
        // ImageViewAware carries the target size; no listener or progress callback is passed.
        loader().displayImage(uri, new ImageViewAware(view), options.forUri(uri), size, null, null);
    }

    public void displayImage(String uri, ImageView view, DisplayOptions options, ImageLoadingListener listener) {
        loader().displayImage(uri, view, options.forUri(uri), wrap(listener));
    }

    public void loadImage(String uri, DisplayOptions options, ImageLoadingListener listener) {
        // Loads without a view, so the bitmap arrives only through the listener.
        loader().loadImage(uri, options.forUri(uri), wrap(listener));
    }

    public void loadImageWithSize(String uri, ImageSize size, DisplayOptions options, ImageLoadingListener listener) {
        loader().loadImage(uri, size, options.forUri(uri), wrap(listener));
    }

    /**
     * Stops loading and drops the setup; the next call sets it up again.
     */
    public synchronized void destroy() {
        // The check keeps a call made before any load, or a second call, from acting on a library
        // that isn't set up.
        if (loader.isInited()) {
            loader.destroy();
        }
    }

    private static com.nostra13.universalimageloader.core.listener.ImageLoadingListener wrap(
            final ImageLoadingListener listener) {
        // A null listener stays null, so the library skips the callbacks.
        if (listener == null) {
            return null;
        }
        return new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                listener.onLoadingStarted(uri, view);
            }

            @Override
            public void onLoadingFailed(String uri, View view,
                                        com.nostra13.universalimageloader.core.assist.FailReason reason) {
                // The library's reason is copied into the app's FailReason, so callers never
                // handle the library type.
                listener.onLoadingFailed(uri, view, new FailReason(reason));
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                listener.onLoadingComplete(uri, view, bitmap);
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                listener.onLoadingCancelled(uri, view);
            }
        };
    }
}
