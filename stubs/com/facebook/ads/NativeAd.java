// Stand-in for Facebook Audience Network's NativeAd (com.facebook.ads.NativeAd). There is no ad
// network here: a load fills the ad with a plain placeholder (text, and a solid image each for
// its icon and cover, written to the app's cache), asynchronously on the main thread as the SDK does.
// A click on a registered view is recorded (getClicks) and reported to the listener.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NativeAd implements Ad {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());
    /** The app the clicks belong to; a new app instance (a restart) starts a new list. */
    private static Context owner;

    private final Context context;
    private final String placementId;
    private final String id;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private View registeredView;
    private Image icon;
    private Image coverImage;

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public NativeAd(Context context, String placementId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.placementId = placementId;
        this.id = placementId + "#" + ids.incrementAndGet();
        synchronized (clicks) {
            if (owner != this.context) {
                owner = this.context;
                clicks.clear();
            }
        }
    }

    /** The placement ids of the ads clicked in this app run, oldest first. */
    public static List<String> getClicks() {
        synchronized (clicks) {
            return new ArrayList<>(clicks);
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    private void deliver() {
        AdListener l = listener;
        if (destroyed || l == null) {
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            l.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            return;
        }
        // Icon and cover are two files, as a real ad's are: an image loader keys its loads by URL.
        String image = placeholderImage("placeholder_ad.png");
        icon = image == null ? null : new Image(image);
        String cover = placeholderImage("placeholder_ad_cover.png");
        coverImage = cover == null ? null : new Image(cover);
        loaded = true;
        l.onAdLoaded(this);
    }

    /** A solid image, written once to the cache; null if it can't be written. */
    private String placeholderImage(String name) {
        File file = new File(context.getCacheDir(), name);
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0x3b, 0x59, 0x98));
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
        return "file://" + file.getAbsolutePath();
    }

    public String getId() {
        return id;
    }

    public String getAdTitle() {
        return loaded ? "Sponsored" : null;
    }

    public String getAdSubtitle() {
        return loaded ? "Placeholder ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return coverImage;
    }

    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(placementId);
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        unregisterView();
    }
}
