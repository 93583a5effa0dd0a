/*
 * Dialog button handler that starts the system uninstall screen for the app's package and then
 * closes the HomeAdapter dialog. An UninstallCheckTask for the package is posted on the main
 * handler to run 30000 ms later. It is posted before the launch, so it stays queued even if
 * starting the activity throws.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;

final class UninstallClickListener implements DialogInterface.OnClickListener {
    final HomeAdapter homeAdapter;
    final AppModel appModel;

    UninstallClickListener(HomeAdapter homeAdapter, AppModel appModel) {
        this.homeAdapter = homeAdapter;
        this.appModel = appModel;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        TaskExecutor.getMainHandler().postDelayed(new UninstallCheckTask(this.appModel.packageName), 30000);
        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
        intent.setData(Uri.parse("package:" + this.appModel.packageName));
        try {
            // Any exception from startActivity is printed and swallowed, so the dialog is still
            // dismissed.
            this.homeAdapter.activity.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.homeAdapter.dialog.dismiss();
    }
}
