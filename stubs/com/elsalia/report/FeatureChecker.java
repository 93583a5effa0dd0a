// Stand-in for the vendor report SDK (com.elsalia.report.FeatureChecker). The real SDK sends the
// app's reports by mail with the sender given; this one logs its setup and sends nothing.
package com.elsalia.report;

import android.content.Context;
import android.util.Log;

public class FeatureChecker {

    public static void init(Context context, String key, String productName, int sdkVersion,
                            EventCallback eventCallback, boolean enableLog) {
        Log.i("ReportSdk", "init " + productName + " v" + sdkVersion);
    }

    public static void setReportInfo(String reportChannel, String email, String password) {
        Log.i("ReportSdk", "channel " + reportChannel + ", nothing is sent");
    }

    public static void enableDebug() {
        Log.i("ReportSdk", "debug on");
    }
}
