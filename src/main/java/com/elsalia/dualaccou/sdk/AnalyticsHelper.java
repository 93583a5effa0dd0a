/*
 * Routes app events and activity lifecycle to two analytics back ends, StatService and Mobile
 * Analytics. init sets up FeatureChecker reporting in the main process only. Then, in every
 * process, it sets the StatService session timeout, creates the Mobile Analytics manager and
 * caches the Bluetooth adapter name as the device name. logEvent and the pause and resume hooks
 * read the shared static analyticsManager and deviceName, so calls made before init skip Mobile
 * Analytics and report the name "unknow".
 */
package com.elsalia.dualaccou.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.baidu.mobstat.StatService;
import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.sdk.update.UpdateHelper;
import com.elsalia.report.FeatureChecker;

public class AnalyticsHelper {
    private static MobileAnalyticsManager analyticsManager;
    private static String deviceName = "unknow";

    public static void logEvent(Context context, String event, String pkg, int... flags) {
        // Without flags the event only goes to StatService; bit 1 selects StatService, bit 4 Mobile Analytics.
        boolean noFlags = flags == null || flags.length == 0 || flags[0] == 0;
        // Example: flags 3 sends to StatService only, since 3 & 4 is 0; flags 5 sends to both;
        // flags 4 sends only to Mobile Analytics, and only when its manager exists.
        boolean sendToStat = noFlags || (flags[0] & 1) == 1;
        boolean sendToAnalytics = !noFlags && (flags[0] & 4) == 4 && analyticsManager != null;
        // A null context falls back to the application object.
        if (context == null) {
            context = PrivateApp.getApp();
        }
        if (sendToStat) {
            StatService.onEvent(context, event, pkg);
        }
        if (sendToAnalytics) {
            // Each event carries the package name, the cached Bluetooth name and the device build
            // fields as attributes.
            AnalyticsEvent analyticsEvent = analyticsManager.getEventClient().createEvent(event).withAttribute("packageName", pkg).withAttribute("androidVersion", String.valueOf(Build.VERSION.SDK_INT)).withAttribute("deviceName", deviceName).withAttribute("model", Build.MODEL).withAttribute("device", Build.DEVICE).withAttribute("display", Build.DISPLAY).withAttribute("id", Build.ID).withAttribute("bootLoader", Build.BOOTLOADER).withAttribute("versionRelease", Build.VERSION.RELEASE).withAttribute("fingerPrint", Build.FINGERPRINT).withAttribute("hardware", Build.HARDWARE).withAttribute("manufacturer", Build.MANUFACTURER);
            analyticsManager.getEventClient().recordEvent(analyticsEvent);
        }
    }

    public static void init(Context context) {
        if (VirtualAppManager.getInstance().isMainProcess()) {
            initStatistics(context, false);
        }
        setSessionTimeout();
        initAnalytics(context);
        loadBluetoothName(context);
    }

    private static void loadBluetoothName(Context context) {
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null) {
                // Any failure, or a device without an adapter, leaves the default name in place.
                deviceName = defaultAdapter.getName();
            }
        } catch (Throwable th) {
        }
    }

    private static void initAnalytics(Context context) {
        try {
            // On InitializationException, analyticsManager stays null, and logEvent, pause and
            // resume then skip Mobile Analytics.
            analyticsManager = MobileAnalyticsManager.getOrCreateInstance(context, "YOUR_MOBILE_ANALYTICS_APP_ID", "YOUR_COGNITO_IDENTITY_POOL_ID");
        } catch (InitializationException e) {
        }
    }

    private static void setSessionTimeout() {
        // Passes 5 as the StatService session timeout.
        StatService.setSessionTimeOut(5);
    }

    public static void initStatistics(Context context, boolean debug) {
        FeatureChecker.init(context, "YOUR_REPORT_APP_KEY", "apm", 6, new EventReporter(), false);
        // Reporting info combines the update channel with sender details read from string
        // resources.
        FeatureChecker.setReportInfo(UpdateHelper.getChannel(context), context.getString(R.string.sdk_sender_email), context.getString(R.string.sdk_sender_password));
        if (debug) {
            FeatureChecker.enableDebug();
        }
    }

    public static void onActivityPause(Activity act) {
        StatService.onPause(act);
        if (analyticsManager != null) {
            analyticsManager.getSessionClient().pauseSession();
            // Queued events are submitted when an activity pauses, after its session is paused.
            analyticsManager.getEventClient().submitEvents();
        }
    }

    public static void onActivityResume(Activity act) {
        StatService.onResume(act);
        if (analyticsManager != null) {
            analyticsManager.getSessionClient().resumeSession();
        }
    }
}
