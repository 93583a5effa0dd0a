/*
 * Looks up the chosen market app's installed ApplicationInfo through the dialog activity's
 * PackageManager, then installs its public source directory into VirtualAppManager with flags 162.
 * A package that is no longer installed throws NameNotFoundException, which is printed, and the
 * install is skipped.
 */
package com.elsalia.dualaccou.business.home;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.client.VirtualAppManager;

final class SourceDirRunnable
        implements Runnable {
    final AppModel appModel;
    final MarketSelectDialog owner;
    SourceDirRunnable(MarketSelectDialog owner, AppModel model) {
        this.owner = owner;
        appModel = model;
    }
    public void run() {
        try {
            ApplicationInfo applicationInfo = this.owner.activity.getPackageManager().getApplicationInfo(this.appModel.packageName, 0);
            VirtualAppManager.getInstance().installPackage(applicationInfo.publicSourceDir, 162);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
}
