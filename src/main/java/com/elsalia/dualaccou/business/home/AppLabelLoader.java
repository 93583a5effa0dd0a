/*
 * Builds and shows the launch-failure dialog for one package, with the app's label in the message.
 * The label is read from the APK path that AppInfoStore records, when that path exists. Otherwise
 * it comes from the system's installed package, and a failed lookup leaves the label empty. The
 * activity's exitDialog is created on first use, and later runs only change its message.
 */
package com.elsalia.dualaccou.business.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.client.local.AppInfoStore;

final class AppLabelLoader implements Runnable {
    final HomeTabActivity activity;
    final String packageName;

    AppLabelLoader(HomeTabActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // Stays empty when no label is found, so the message is still formatted, just without a
        // name.
        String appLabel = "";
        try {
            PackageManager pm = this.activity.getPackageManager();
            PackageInfo remoteInfo = AppInfoStore.getInstance().getPackageInfo(this.packageName, 0, 0);
            PackageInfo pkgInfo = null;
            // The archive branch needs a non-null publicSourceDir; a missing store entry,
            // ApplicationInfo or path all fall through to the installed-package lookup.
            if (!(remoteInfo == null || remoteInfo.applicationInfo == null || remoteInfo.applicationInfo.publicSourceDir == null)) {
                pkgInfo = pm.getPackageArchiveInfo(remoteInfo.applicationInfo.publicSourceDir, 0);
                if (pkgInfo != null) {
                    if (pkgInfo.applicationInfo != null) {
                        // getPackageArchiveInfo leaves these paths unset, and loadLabel reads the
                        // APK's resources through them.
                        pkgInfo.applicationInfo.sourceDir = remoteInfo.applicationInfo.publicSourceDir;
                        pkgInfo.applicationInfo.publicSourceDir = remoteInfo.applicationInfo.publicSourceDir;
                        appLabel = pkgInfo.applicationInfo.loadLabel(pm).toString();
                    }
                }
            } else {
                // Throws NameNotFoundException when the package is not installed; the catch below
                // swallows it and the label stays empty.
                pkgInfo = this.activity.getPackageManager().getPackageInfo(this.packageName, 0);
                if (pkgInfo != null) {
                    if (pkgInfo.applicationInfo != null) {
                        CharSequence label = pkgInfo.applicationInfo.loadLabel(pm);
                        if (label != null) {
                            appLabel = label.toString();
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        String msg = this.activity.getString(R.string.launch_fail_msg, appLabel);
        // The dialog is built once per activity, with OK and Cancel texts, and reused for every
        // later failure.
        if (this.activity.exitDialog == null) {
            this.activity.exitDialog = DialogUtil.createDialog(this.activity, this.activity.getString(R.string.launch_fail_title), msg, this.activity.getString(R.string.common_ok), this.activity.getString(R.string.common_cancel), null, null);
        } else {
            this.activity.exitDialog.setMessage(msg);
        }
        this.activity.exitDialog.show();
    }
}
