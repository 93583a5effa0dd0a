/*
 * Forwards callbacks from the reporting library to AnalyticsHelper.logEvent with flags 3, which
 * sends them to StatService only.
 */
package com.elsalia.dualaccou.sdk;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.report.EventCallback;

final class EventReporter implements EventCallback {
    EventReporter() {
    }

    @Override
    public void onEvent(String event, String text) {
        AnalyticsHelper.logEvent(PrivateApp.getApp(), event, text, 3);
    }
}
