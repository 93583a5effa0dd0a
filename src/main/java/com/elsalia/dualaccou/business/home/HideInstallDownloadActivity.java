/*
 * Asks whether to create a private copy of the installed package named in the "pkgname" extra.
 * onCreate reads the package info and records whether the home tab was the last tracked activity.
 * It then shows a confirm dialog whose yes and no listeners hold this activity, and logs a dialog
 * event. When the app turns out not installed, the recorded origin and the "hide_never" setting
 * decide between a toast followed by finishing and a hide confirmation. onStepStart opens the app
 * under a loading overlay, and onStepEnd finishes.
 */
package com.elsalia.dualaccou.business.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.QueuedToast;
import com.elsalia.dualaccou.client.ActivityTracker;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class HideInstallDownloadActivity extends AddHideBaseActivity implements DialogInterface.OnDismissListener,
        ActionListener {

    public static final String TAG = HideInstallDownloadActivity.class.getSimpleName();

    private AlertDialog dialog;
    CreateAppHelper installer;
    AppModel appModel;
    boolean fromHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hide_install_download);

        String pkgName = getIntent().getStringExtra("pkgname");
        PackageInfo info = null;
        try {
            // An unknown package finishes the activity and returns before any dialog is built.
            info = getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            finish();
            return;
        }

        // The origin is captured once at creation, so onAppNotInstalled uses it rather than the
        // tracker's state at callback time.
        fromHome = isLastActivityHome();

        appModel = new AppModel(info);

        String msg = getResources().getString(R.string.text_install_app, appModel.getLabel());
        // Built only when absent, while the message is set again either way before showing.
        if (dialog == null) {
            dialog = DialogUtil.createDialog(this,
                    getResources().getString(R.string.text_alert_create_app_label),
                    msg,
                    getResources().getString(R.string.text_create_now),
                    getResources().getString(R.string.text_create_cancel),
                    new HideInstallYesListener(this),
                    new HideInstallNoListener(this));
            // Touches outside the dialog do not close it; only its buttons or back do.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        dialog.show();

        AnalyticsHelper.logEvent(this, "creatbymarket", "dia");
    }

    private boolean isLastActivityHome() {
        Activity activity = ActivityTracker.getInstance().getLastActivity();
        LogUtils.debugFormat(TAG, "isLastActivityHome, activity: %s", activity);
        if (activity instanceof HomeTabActivity) {
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the base class's pending dialog and this confirm dialog are dismissed when the
        // activity is destroyed.
        dismissDialog(pendingDialog);
        dismissDialog(dialog);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onAppNotInstalled(AppModel appModel) {
        // The label is built from the package name, for example "gpnew_" followed by the package
        // name.
        AnalyticsHelper.logEvent(this, "addhide", "gpnew_" + appModel.packageName);

        // There are three outcomes. From home, it shows a not-installed toast and finishes. With
        // "hide_never" set, it shows a clickable toast, logs the event and finishes. Otherwise it
        // shows the hide confirmation and stays open.
        if (fromHome) {
            QueuedToast.showText(getString(R.string.text_not_installed, appModel.getLabel()));
            finish();
        } else {
            if (LocalSettings.getInstance().getBoolean("hide_never")) {
                QueuedToast.showClickableText(getString(R.string.text_no_more_dialog, appModel.getLabel()),
                        getString(R.string.text_change_dian),
                        new HideInstallFinishListener(this));
                AnalyticsHelper.logEvent(this, "afterhide_GP", "toast_nothing");
                finish();
            } else {
                showHideConfirm(appModel);
            }
        }
    }

    @Override
    protected void onAppInstalled(AppModel appModel) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 and 0 turns off the transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The isFinishing check keeps finish from being requested again when the activity is
        // already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onStepStart() {
        HomeAdapter.openApp(HideInstallDownloadActivity.this, appModel, LoadingOverlay.MODE_LOADING);
    }

    @Override
    public void onStepEnd() {
        finish();
    }
}
