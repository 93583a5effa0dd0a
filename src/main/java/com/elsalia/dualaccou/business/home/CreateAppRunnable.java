/*
 * Runs the work behind the create-app progress screen and then signals the view's handler. It
 * initialises the application. When not silent, it sets the package's local state to 0, installs
 * the package's source directory through VirtualAppManager and stores the result on the view. On
 * success it starts optimisation through doOptAsyncIfNeed and posts ModeStatus events on the
 * EventBus. In every case it pads the total time to at least 3000 ms before message 10000 is sent,
 * using CreateDelayRunnable on the main handler while time remains.
 */
package com.elsalia.dualaccou.business.home;

import android.os.SystemClock;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.status.ModeStatus;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.client.local.LocalAppManager;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.helper.utils.PackageUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;

final class CreateAppRunnable
        implements Runnable {
    final boolean silent;
    final CreatePrivateAppView view;
    CreateAppRunnable(CreatePrivateAppView view, boolean silent) {
        this.view = view;
        this.silent = silent;
    }
    /**
     * Installs the app unless silent. Either way, message 10000 arrives no sooner than 3000 ms
     * after the start.
     */
    public void run() {
        long startTime = SystemClock.uptimeMillis();
        PrivateApp.getApp().init();
        if(!this.silent) {
            LogUtils.debug("CreatePrivateAppView", "create app handler...");

            try {
                // The flags are 4 by default and 36 when the application info marks a system app;
                // the value goes straight to installPackage.
                int flags = 4;
                if(PackageUtils.isSystemApp(this.view.mAppModel.applicationInfo)) {
                    LogUtils.debug("CreatePrivateAppView", "system app parallel");
                    flags = 36;
                } else {
                    LogUtils.debug("CreatePrivateAppView", "not sys app hide");
                }

                LocalAppManager.getInstance().setState(this.view.mAppModel.packageName, 0);
                this.view.mInstallResult = VirtualAppManager.getInstance().installPackage(this.view.mAppModel.sourceDir, flags);
                AnalyticsHelper.logEvent(this.view.getContext(), "creatname", this.view.mAppModel.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.view.mInstallResult != null && this.view.mInstallResult.isSuccess()) {
                this.view.doOptAsyncIfNeed(this.view.mAppModel.packageName);
                EventBus.getDefault().post(new ModeStatus(0));
                // ModeStatus(0) is posted on every success; ModeStatus(3) is added only when
                // mCreateType is not 1.
                if (this.view.mCreateType != 1) {
                    EventBus.getDefault().post(new ModeStatus(3));
                }
            }
        }

        // Example: if the work took 1200 ms, the message is posted 1800 ms later; if it took 3500
        // ms, it is sent at once.
        if(SystemClock.uptimeMillis() - startTime <= 3000L) {
            TaskExecutor.getMainHandler().postDelayed(new CreateDelayRunnable(this), 3000L - (SystemClock.uptimeMillis() - startTime));
        } else {
            this.view.myHandler.sendEmptyMessage(10000);
        }

    }
}
