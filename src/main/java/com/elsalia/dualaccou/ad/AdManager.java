/*
 * Singleton that decides whether each ad placement is shown and refreshes that setting from a
 * remote config at most once every twelve hours. fetchAdConfig sends an asynchronous GET whose
 * AdConfigCallback writes the per-placement values and the fetch time to the ad settings file,
 * then clears the shared fetching flag. isAdEnabled reads those stored values later.
 */
package com.elsalia.dualaccou.ad;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.util.NetworkUtil;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.network.HttpClient;

import java.util.Locale;

public class AdManager {
    private static AdManager instance;
    /**
     * Set here before the request and cleared by AdConfigCallback, which keeps a second request
     * from starting while one is in flight.
     */
    boolean fetching = false;

    private static final String PLACEMENT_TYPES[] = new String[]{
            AdType.HOME_APP.toString(),
            AdType.BOOST_BANNER.toString(),
            AdType.SEARCH_BANNER.toString(),
            AdType.APPLIST_BANNER.toString()
    };

    public static enum AdType {
        HOME_APP("apm1"),
        BOOST_BANNER("apm2"),
        SEARCH_BANNER("apm3"),
        APPLIST_BANNER("apm4");

        private final String text;

        AdType(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private long getLastFetchTime() {
        return LocalSettings.getInstance().getLong("last_fetch_time", LocalSettings.DataFile.FILE_AD);
    }

    final void saveLastFetchTime() {
        LocalSettings.getInstance().putLong("last_fetch_time", System.currentTimeMillis(), LocalSettings.DataFile.FILE_AD);
    }

    public void fetchAdConfig() {
        if (!fetching && NetworkUtil.isNetworkConnected(PrivateApp.getContext())) {
            long lastFetchTime = getLastFetchTime();

            // 43200000 ms is 12 × 60 × 60 × 1000; a last fetch 13 hours ago gives 46800000 and
            // triggers a request, and Math.abs lets a stored time ahead of the clock count the
            // same way.
            if (Math.abs(System.currentTimeMillis() - lastFetchTime) > 43200000) { // 12 hours
                fetching = true;
                String AD_CONFIG_URL = System.getProperty("ad_config_url", "http://api.adconfig.example/common/adctl/v1?") +
                        "ai=%s&lo=%s&mi=%s&vc=%d";
                // Locale.ENGLISH keeps %d formatted with ASCII digits whatever the device locale.
                String url = String.format(
                        Locale.ENGLISH,
                        AD_CONFIG_URL,
                        "apm",
                        NetworkUtil.getCountryCode(),
                        "YOUR_MEDIA_ID",
                        18
                );

                HttpClient.getInstance().get(url, new AdConfigCallback(this));
            }
        }
    }

    public boolean isAdEnabled(AdType adType) {
        LocalSettings cfgMgr = LocalSettings.getInstance();
        String type = adType.toString();
        String enabled = cfgMgr.getString(type, LocalSettings.DataFile.FILE_AD);

        // Any stored value other than exactly "off" enables the placement.
        if (enabled != null && !enabled.isEmpty()) {
            return !"off".equals(enabled);
        }

        // With nothing stored, a listed placement defaults to on and that default is written back,
        // so later calls take the branch above.
        for (String s : PLACEMENT_TYPES) {
            if (s.equals(type)) {
                cfgMgr.putString(type, "on", LocalSettings.DataFile.FILE_AD);
                return true;
            }
        }

        cfgMgr.putString(type, "off", LocalSettings.DataFile.FILE_AD);

        return false;
    }
}
