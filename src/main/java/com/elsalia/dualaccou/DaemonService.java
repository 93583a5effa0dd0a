package com.elsalia.dualaccou;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elsalia.dualaccou.business.AlignWakeUp;

/**
 * Target of the keep-alive alarms. Every start runs one step of the cycle, and each step schedules
 * the next; the first start, from the app, carries no step type and so runs the kill step, which
 * schedules the first preload.
 */
public class DaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            AlignWakeUp.onAlignWakeUp(intent);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
