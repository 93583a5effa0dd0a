/*
 * Runs VirtualAppManager's optimizeApp for one package and logs how many milliseconds it took. An
 * IOException is printed and the cost log is skipped; other exceptions are not caught here.
 */
package com.elsalia.dualaccou.business.home;

import android.os.SystemClock;

import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.io.IOException;

final class PreOptRunnable
        implements Runnable {
    final CreatePrivateAppView view;
    final String packageName;
    PreOptRunnable(CreatePrivateAppView view, String packageName) {
        this.view = view;
        this.packageName = packageName;
    }
    public void run() {
        try {
            LogUtils.info("CreatePrivateAppView", "doOptAsyncIfNeed, start--------------->", new Object[0]);
            // elapsedRealtime keeps counting during deep sleep, so the logged cost includes any
            // time the device slept.
            long startTime = SystemClock.elapsedRealtime();
            VirtualAppManager.getInstance().optimizeApp(this.packageName);
            LogUtils.info("CreatePrivateAppView", "doOptAsyncIfNeed, preOpt cost: %d", new Object[]{Long.valueOf(SystemClock.elapsedRealtime() - startTime)});
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
