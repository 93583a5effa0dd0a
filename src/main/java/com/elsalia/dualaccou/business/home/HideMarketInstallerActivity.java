/*
 * Takes an APK path from the "installer_proxy_extra" extra, reads the archive's package info and
 * offers to create a private app from it. When HomeAdapter reports the limit reached, it shows a
 * limit dialog instead. start is the entry point that builds the intent. Both dialogs use this
 * activity as their dismiss listener. onStepStart opens the app under a loading overlay, and
 * onStepEnd clears installStarted and finishes.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class HideMarketInstallerActivity extends BaseActivity  implements ActionListener, DialogInterface.OnDismissListener {

    AlertDialog dialog;
    boolean installStarted;
    CreateAppHelper installer;
    AppModel appModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_install_download);

        String path = getIntent().getStringExtra("installer_proxy_extra");

        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, and that
        // case closes the activity.
        PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(path, 0);
        if (packageInfo == null) {
            finish();
            return;
        }
        // Pointing both source paths at the archive lets label and icon lookups through this
        // ApplicationInfo read from the file.
        packageInfo.applicationInfo.publicSourceDir = path;
        packageInfo.applicationInfo.sourceDir = path;
        appModel = new AppModel(packageInfo);
        AppModel.loadVirtualData(this, appModel, packageInfo);
        if (appModel == null) {
            finish();
        }

        // The limit message is formatted with 10. Both dialogs close the activity when dismissed
        // unless installStarted is set.
        if (HomeAdapter.isLimitReached()) {
            dialog = DialogUtil.createDialog(this,
                    PrivateApp.getInstance().getResources().getString(R.string.protected_Apps_string),
                    PrivateApp.getInstance().getResources().getString(R.string.limit_reached_private_string, 10),
                    PrivateApp.getInstance().getResources().getString(R.string.got_it_string),
                    PrivateApp.getInstance().getResources().getString(R.string.feedback_string),
                    new ConfirmDialogListener(this),
                    new FeedbackClickListener(this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(this);
            dialog.show();
        } else {
            // The confirm message names the app by its label.
            String msg = getResources().getString(R.string.text_install_app, appModel.getLabel());
            dialog = DialogUtil.createDialog(this,
                    getResources().getString(R.string.text_alert_create_app_label),
                    msg,
                    getResources().getString(R.string.text_create_now),
                    getResources().getString(R.string.text_create_cancel),
                    new InstallConfirmListener(this),
                    new InstallCancelListener(this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(msg);
            dialog.setOnDismissListener(this);
            dialog.show();
        }

        AnalyticsHelper.logEvent(this, "creatbymarket", "dia");
    }


    public static void start(Context context, String apkPath) {
        // A null context or a null or empty path starts nothing.
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return;
        }

        Intent intent = new Intent(context, HideMarketInstallerActivity.class);
        intent.putExtra("installer_proxy_extra", apkPath);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes a visible dialog before finishing, so it is not left attached to a closing
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Dismissing closes the activity unless installStarted is true.
        if (!installStarted) {
            finish();
        }
    }

    @Override
    public void onStepStart() {
        HomeAdapter.openApp(this, appModel, LoadingOverlay.MODE_LOADING);
    }

    @Override
    public void onStepEnd() {
        // The flag is reset before the activity finishes.
        installStarted = false;
        finish();
    }
}
