/*
 * Tests the ad layer against a local AdConfigServer whose URL goes into the ad_config_url system
 * property. The fetch tests reset the stored last fetch time and the manager's fetching flag, then
 * call fetchAdConfig and wait for the flag to drop. They then check the query the server got,
 * which ad types are enabled, and that a 404 answer leaves the HTTP pool with no busy connection.
 * A third test calls the native ad loader's error callback by hand. tearDown puts the property
 * back and stops the server after each test.
 */
package com.elsalia.dualaccou.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsalia.dualaccou.business.TestSupport;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.network.HttpClient;
import com.elsalia.dualaccou.standin.AdConfigServer;
import com.facebook.ads.AdError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private AdConfigServer server;
    /**
     * This is read when JUnit builds the test instance, before any test sets the property, so
     * tearDown restores the value the run began with.
     */
    private final String previousUrl = System.getProperty("ad_config_url");

    @After
    public void tearDown() {
        System.setProperty("ad_config_url", previousUrl);
        // server is still null if a test failed before creating one.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theFetchedConfigSwitchesAPlacementOffForTwelveHours() throws Exception {
        // Each placement key maps to on or off. With apm2 off, the test expects BOOST_BANNER
        // disabled and HOME_APP still enabled.
        server = new AdConfigServer("{\"apm1\":\"on\",\"apm2\":\"off\",\"apm3\":\"on\",\"apm4\":\"on\"}");
        System.setProperty("ad_config_url", server.getUrl());
        final AdManager manager = AdManager.getInstance();
        // A last fetch time of 0 is far older than the 12-hour window, so this fetch really asks
        // the server.
        LocalSettings.getInstance().putLong("last_fetch_time", 0L, LocalSettings.DataFile.FILE_AD);
        // The manager comes from getInstance and is shared, so a flag left set by an earlier test
        // is cleared. The wait below reads false as meaning the fetch is done.
        manager.fetching = false;

        manager.fetchAdConfig();
        TestSupport.waitFor(() -> !manager.fetching);
        assertEquals(1, server.getQueries().size());
        // The recorded query must begin with ai=apm as its first parameter.
        assertTrue(server.getQueries().get(0).startsWith("ai=apm&"));
        assertFalse(manager.isAdEnabled(AdManager.AdType.BOOST_BANNER));
        assertTrue(manager.isAdEnabled(AdManager.AdType.HOME_APP));

        // Within 12 hours of a fetch the server is not asked again.
        server.setConfig("{\"apm2\":\"on\"}");
        manager.fetchAdConfig();
        // No flag is awaited, because a skipped fetch may never set it. The fixed pause gives any
        // stray request time to reach the server before the count is checked.
        Thread.sleep(200);
        assertEquals(1, server.getQueries().size());
        // The newer config with apm2 on was never fetched, so BOOST_BANNER stays off.
        assertFalse(manager.isAdEnabled(AdManager.AdType.BOOST_BANNER));
    }

    @Test
    public void aFetchAnsweredWithAnErrorFreesItsConnection() throws Exception {
        server = new AdConfigServer("{}");
        // The server has nothing at this path and answers 404.
        System.setProperty("ad_config_url", server.getUrl().replace(AdConfigServer.PATH, "/none"));
        // Reflection reaches the OkHttpClient held by the HttpClient instance, to read its
        // connection pool.
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        ConnectionPool pool = ((OkHttpClient) client.get(HttpClient.getInstance())).connectionPool();
        final AdManager manager = AdManager.getInstance();
        LocalSettings.getInstance().putLong("last_fetch_time", 0L, LocalSettings.DataFile.FILE_AD);
        manager.fetching = false;

        manager.fetchAdConfig();
        // The test also waits for last_fetch_time to become nonzero, so the pool check runs only
        // after the failed fetch has recorded its time.
        TestSupport.waitFor(() -> !manager.fetching
                && LocalSettings.getInstance().getLong("last_fetch_time", LocalSettings.DataFile.FILE_AD) != 0);
        // When idle count equals total count, no connection is held by a response that was left
        // open.
        assertEquals(pool.idleConnectionCount(), pool.connectionCount());
    }

    @Test
    public void aFailedLoadWithoutAnAdReportsNoAd() {
        // The array starts true, so the assert below passes only if onResult ran with success
        // false.
        final boolean[] result = {true};
        FacebookNativeAdLoader loader = new FacebookNativeAdLoader("placement");
        loader.load(new AdCallback() {
            public void onClicked() {
            }

            public void onResult(boolean success, NativeAdData ad) {
                result[0] = success;
                assertNull(ad);
            }
        });
        // The ad argument is null and the error is the SDK's no-fill code; the loader must report
        // failure and stop loading.
        loader.onError(null, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        assertFalse(result[0]);
        assertFalse(loader.isLoading());
    }
}
