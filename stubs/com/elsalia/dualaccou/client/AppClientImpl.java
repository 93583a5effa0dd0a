// Stand-in for the app-cloning engine's per-process client (client.AppClientImpl). No clone runs
// in this process, so its virtual uid is this process's own uid.
package com.elsalia.dualaccou.client;

import android.os.Process;

public class AppClientImpl {
    private static final AppClientImpl client = new AppClientImpl();

    public static AppClientImpl getClient() {
        return client;
    }

    public int getVUid() {
        return Process.myUid();
    }
}
