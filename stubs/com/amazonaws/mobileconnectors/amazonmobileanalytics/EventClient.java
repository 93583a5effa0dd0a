// Stand-in for AWS Mobile Analytics' EventClient
// (com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient). Recorded events wait in a
// queue until submitEvents, which logs them (nothing is sent).
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventClient {
    private final List<AnalyticsEvent> queued = new ArrayList<>();

    EventClient() {
    }

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        queued.add(event);
    }

    public synchronized void submitEvents() {
        for (AnalyticsEvent event : queued) {
            Log.d("MobileAnalytics", "submit " + event);
        }
        queued.clear();
    }
}
