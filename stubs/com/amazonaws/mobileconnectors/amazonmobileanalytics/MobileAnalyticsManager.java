// Stand-in for AWS Mobile Analytics' MobileAnalyticsManager
// (com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager): one manager per
// app id, holding an EventClient and a SessionClient. Nothing leaves the device.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MobileAnalyticsManager {
    private static final Map<String, MobileAnalyticsManager> instances = new HashMap<>();
    /** The app the managers belong to; a new app instance (a restart) starts new ones. */
    private static Context owner;

    private final EventClient eventClient = new EventClient();
    private final SessionClient sessionClient = new SessionClient();

    private MobileAnalyticsManager() {
    }

    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
                                                                          String identityPoolId) throws InitializationException {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(identityPoolId)) {
            throw new InitializationException("a context, an app id and an identity pool id are needed");
        }
        if (owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            instances.clear();
        }
        MobileAnalyticsManager manager = instances.get(appId);
        if (manager == null) {
            manager = new MobileAnalyticsManager();
            instances.put(appId, manager);
        }
        return manager;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }
}
