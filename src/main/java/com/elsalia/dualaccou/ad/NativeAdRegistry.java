/*
 * Singleton that keeps one loader per ad type. Each loader is created on the first loadAd for that
 * type, using the type's placement id, and is reused afterward. The other methods forward to that
 * loader and do nothing when none exists yet.
 */
package com.elsalia.dualaccou.ad;

import android.view.View;

import java.util.HashMap;

public class NativeAdRegistry {
    private static NativeAdRegistry instance;

    private HashMap<AdManager.AdType, AdLoader> loaders;

    private HashMap<AdManager.AdType, String> placementIds = new HashMap<>();

    private NativeAdRegistry() {
        placementIds.put(AdManager.AdType.HOME_APP, "YOUR_HOME_APP_PLACEMENT_ID");
        placementIds.put(AdManager.AdType.BOOST_BANNER, "YOUR_BOOST_BANNER_PLACEMENT_ID");
        placementIds.put(AdManager.AdType.SEARCH_BANNER, "YOUR_SEARCH_BANNER_PLACEMENT_ID");
        placementIds.put(AdManager.AdType.APPLIST_BANNER, "YOUR_APPLIST_BANNER_PLACEMENT_ID");

        loaders = new HashMap<>();
    }

    public static synchronized NativeAdRegistry getInstance() {
        if (instance == null) {
            instance = new NativeAdRegistry();
        }

        return instance;
    }

    public void loadAd(final AdManager.AdType type, final AdCallback callback) {
        AdLoader loader = loaders.get(type);

        if (loader == null) {
            loader = new FacebookNativeAdLoader(placementIds.get(type));
            loaders.put(type, loader);
        }

        // Load replaces the loader's callback, so only the most recent caller for a type receives
        // its result.
        loader.load(callback);
    }

    public void registerView(final AdManager.AdType type, final View view) {
        AdLoader loader = loaders.get(type);

        if (loader != null) {
            loader.registerView(view);
        }
    }

    public void destroyAd(final AdManager.AdType type) {
        AdLoader loader = loaders.get(type);

        if (loader != null) {
            // The released loader stays in the map, so a later loadAd reuses it with its ad
            // destroyed and a new callback.
            loader.release();
        }
    }

    public boolean isLoading(final AdManager.AdType type) {
        AdLoader loader = loaders.get(type);

        if (loader != null) {
            return loader.isLoading();
        }

        // A type never loaded reports true, the same as one whose load is still pending.
        return true;
    }
}
