package com.elsalia.dualaccou.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.TaskExecutor;

/**
 * Watches for apps installed soon after the user went to a market from the search bar, and offers
 * to hide them (SysMarketInstallerProxy).
 */
public class PackageAddedHandler extends BroadcastReceiver {
    // An install counts as coming from the market for 30 minutes after going there.
    private static final long GOTO_VALID_TIME = 30 * 60 * 1000L;
    private static PackageAddedHandler sInstance;
    private long gotoTime = -1;

    public static synchronized PackageAddedHandler getInstance() {
        if (sInstance == null) {
            sInstance = new PackageAddedHandler();
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            PrivateApp.getContext().registerReceiver(sInstance, filter);
        }
        return sInstance;
    }

    public void recordGotoTime() {
        gotoTime = SystemClock.elapsedRealtime();
    }

    /**
     * Updates of installed apps and installs long after the market visit are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        if (gotoTime < 0 || SystemClock.elapsedRealtime() - gotoTime > GOTO_VALID_TIME) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TaskExecutor.executeAsync(new PackageCheckRunnable(this, packageInfo, packageName));
    }

    public void gotoMarket(String packageName) {
        Intent intent = new Intent(PrivateApp.getContext(), SysMarketInstallerProxy.class);
        intent.putExtra("pkgname", packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PrivateApp.getContext().startActivity(intent);
    }
}
