// Stand-in for AWS Mobile Analytics' SessionClient
// (com.amazonaws.mobileconnectors.amazonmobileanalytics.SessionClient): it logs each pause and resume of the session.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

public class SessionClient {

    SessionClient() {
    }

    public void pauseSession() {
        Log.d("MobileAnalytics", "session paused");
    }

    public void resumeSession() {
        Log.d("MobileAnalytics", "session resumed");
    }
}
