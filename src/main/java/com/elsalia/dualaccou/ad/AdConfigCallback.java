/*
 * Handles the ad-config response that AdManager requests. On HTTP 200 it parses the JSON body and
 * stores a value for each of the four placement keys in the ad settings file. It then records the
 * fetch time and clears the manager's fetching flag so another fetch can start.
 */
package com.elsalia.dualaccou.ad;

import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class AdConfigCallback implements Callback {
    final AdManager manager;

    AdConfigCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failure skips saveLastFetchTime, so the next fetchAdConfig call may retry at once
        // instead of waiting twelve hours.
        manager.fetching = false;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                String respStr = response.body().string();

                try {
                    JSONObject json = new JSONObject(respStr);

                    if (json != null) {
                        LocalSettings cfgMgr = LocalSettings.getInstance();

                        // A key absent from the JSON is stored as an empty string, which
                        // AdManager.isAdEnabled treats as unset and so defaults to on.
                        String homeApp = json.optString(AdManager.AdType.HOME_APP.toString(), "");
                        cfgMgr.putString(AdManager.AdType.HOME_APP.toString(), homeApp, LocalSettings.DataFile.FILE_AD);

                        String boostBanner = json.optString(AdManager.AdType.BOOST_BANNER.toString(), "");
                        cfgMgr.putString(AdManager.AdType.BOOST_BANNER.toString(), boostBanner, LocalSettings.DataFile.FILE_AD);

                        String searchBanner = json.optString(AdManager.AdType.SEARCH_BANNER.toString(), "");
                        cfgMgr.putString(AdManager.AdType.SEARCH_BANNER.toString(), searchBanner, LocalSettings.DataFile.FILE_AD);

                        String applistBanner = json.optString(AdManager.AdType.APPLIST_BANNER.toString(), "");
                        cfgMgr.putString(AdManager.AdType.APPLIST_BANNER.toString(), applistBanner, LocalSettings.DataFile.FILE_AD);
                    } else {
                        LogUtils.error("AdConfig", "Response is empty");
                    }
                } catch (JSONException e) {
                    LogUtils.error("AdConfig", e.getLocalizedMessage());
                }
            }
            // Any other status leaves the body unread; closing it frees the connection.
            response.close();

            // Saved for any response, including non-200 and unparsable ones, so the twelve-hour
            // wait starts even when nothing was stored.
            manager.saveLastFetchTime();
        }

        manager.fetching = false;
    }
}
