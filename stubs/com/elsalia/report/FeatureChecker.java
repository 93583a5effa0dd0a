// Stand-in for the vendor report SDK (com.elsalia.report.FeatureChecker). The real SDK sends the
// app's reports by mail with the sender given; this one keeps its settings and sends nothing.
package com.elsalia.report;

import android.content.Context;
import android.util.Log;

public class FeatureChecker {
    private static String appKey;
    private static String product;
    private static int version;
    private static EventCallback callback;
    private static String channel;
    private static String senderEmail;
    private static boolean debug;

    public static void init(Context context, String key, String productName, int sdkVersion,
                            EventCallback eventCallback, boolean enableLog) {
        appKey = key;
        product = productName;
        version = sdkVersion;
        callback = eventCallback;
        debug = enableLog;
        Log.i("ReportSdk", "init " + productName + " v" + sdkVersion);
    }

    public static void setReportInfo(String reportChannel, String email, String password) {
        channel = reportChannel;
        senderEmail = email;
    }

    public static void enableDebug() {
        debug = true;
    }
}
