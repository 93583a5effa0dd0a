package com.elsalia.dualaccou.ad;

import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.a;
import okhttp3.b;
import okhttp3.c;

final class AdConfigCallback implements a {
    final AdManager manager;

    AdConfigCallback(AdManager m) {
        manager = m;
    }

    @Override
    public void a(b call, IOException e) {
        manager.fetching = false;
    }

    @Override
    public void b(b call, c response) throws IOException {
        if (response != null) {
            if (response.b() == HttpURLConnection.HTTP_OK) {
                String respStr = response.g().e();

                try {
                    JSONObject json = new JSONObject(respStr);

                    if (json != null) {
                        LocalSettings cfgMgr = LocalSettings.getInstance();

                        String homeApp = json.optString(AdManager.AdType.HOME_APP.toString(), "");
                        cfgMgr.putString(AdManager.AdType.HOME_APP.toString(), homeApp, LocalSettings.DataManager$DATA_FILES.FILE_AD);

                        String boostBanner = json.optString(AdManager.AdType.BOOST_BANNER.toString(), "");
                        cfgMgr.putString(AdManager.AdType.BOOST_BANNER.toString(), boostBanner, LocalSettings.DataManager$DATA_FILES.FILE_AD);

                        String searchBanner = json.optString(AdManager.AdType.SEARCH_BANNER.toString(), "");
                        cfgMgr.putString(AdManager.AdType.SEARCH_BANNER.toString(), searchBanner, LocalSettings.DataManager$DATA_FILES.FILE_AD);

                        String applistBanner = json.optString(AdManager.AdType.APPLIST_BANNER.toString(), "");
                        cfgMgr.putString(AdManager.AdType.APPLIST_BANNER.toString(), applistBanner, LocalSettings.DataManager$DATA_FILES.FILE_AD);
                    } else {
                        LogUtils.error("AdConfig", "Response is empty");
                    }
                } catch (JSONException e) {
                    LogUtils.error("AdConfig", e.getLocalizedMessage());
                }
            }

            manager.saveLastFetchTime();
        }

        manager.fetching = false;
    }
}
