/*
 * Launches an app inside the virtual environment while showing progress. start and startWithIntent
 * record the launching package, then try a LoadingOverlay; if that is skipped or fails, they start
 * this activity with the model, intent, user and launch mode as extras. onCreate checks those
 * extras, shows the label, icon and text, and registers LaunchAppReceiver. It then runs
 * LoadingRunnable on TaskExecutor. launchApp reinstalls the clone from the installed APK when its
 * native libraries or version differ, then launches it through LocalAppManager.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.util.RomUtil;
import com.elsalia.dualaccou.business.web.BrowserUtils;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.client.local.AppInfoStore;
import com.elsalia.dualaccou.client.local.LocalAppManager;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.proto.AppSetting;
import com.elsalia.dualaccou.helper.proto.InstallResult;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.io.File;
import java.util.Arrays;

public class LoadingActivity extends BaseActivity {

    public static final String TAG = LoadingActivity.class.getSimpleName();
    private TextView titleView;

    private AppModel appModel;

    /**
     * Read from KEY_USER, defaulting to -1 when absent.
     */
    int userId;

    /**
     * Returns silently when no setting exists. If the package lookup throws, both infos stay null,
     * so the sync check is skipped but the launch still happens.
     */
    static void launchApp(String packageName, Intent data, int userId) {
        AppSetting setting = VirtualAppManager.getInstance().getAppSetting(packageName);
        if (setting == null) return;
        ApplicationInfo extAppInfo = null;
        PackageInfo extPackageInfo = null;
        try {
            extAppInfo = VirtualAppManager.getInstance().getPackageManager().getApplicationInfo(packageName, 0);
            extPackageInfo = VirtualAppManager.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (extAppInfo != null && extPackageInfo != null) {
            if (setting.dependSystem) {
                // Compares the file-name lists of the installed app's native library directory and
                // the clone's; Arrays.equals also counts two null lists as equal.
                String[] installedLibs = new File(extAppInfo.nativeLibraryDir).list();
                String[] cloneLibs = new File(setting.nativeLibPath).list();
                if (!Arrays.equals(installedLibs, cloneLibs)) {
                    InstallResult result = VirtualAppManager.getInstance().installPackage(extAppInfo.publicSourceDir, 36);
                    LogUtils.debug(TAG, "checkVersionAndStart, depend system install result: %s", result);
                }
            } else {
                // Example: a stored clone versionCode of 100 against an installed 101 triggers a
                // reinstall from publicSourceDir, while equal codes skip it.
                if (AppInfoStore.getInstance().getRecord(packageName, 0, 0).versionCode < extPackageInfo.versionCode) {
                    InstallResult result = VirtualAppManager.getInstance().installPackage(extAppInfo.publicSourceDir, 12);
                    LogUtils.debug(TAG, "checkVersionAndStart, hide install result: %s", result);
                }
            }
        }
        Intent intent = BrowserUtils.wrapLaunchIntent(packageName, data);
        LocalAppManager.getInstance().launchIntent(intent, userId);
    }

    /**
     * KEY_INTENT is the launch intent put there by start or startWithIntent; the work runs off the
     * main thread.
     */
    private void startLaunch(AppSetting setting) {
        Intent intent = getIntent().getParcelableExtra("KEY_INTENT");

        TaskExecutor.executeAsync(new LoadingRunnable(this, setting, intent));
    }


    /**
     * The launching package is recorded before anything else, so it stays set even when the intent
     * is null and nothing starts.
     */
    public static void start(Context context, AppModel appData, int userId, String loadingText, int launchMode) {
        LocalSettings.getInstance().setLaunchingPackage(appData.packageName);
        Intent intent = VirtualAppManager.getInstance().getLaunchIntent(appData.packageName, userId);
        if (!tryLaunchProcess(intent, userId, appData, false, loadingText, launchMode)) {
            if(intent != null){
                Intent loadingIntent = new Intent(context, LoadingActivity.class);
                loadingIntent.putExtra("MODEL_ARGUMENT", appData);
                loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loadingIntent.putExtra("KEY_INTENT", intent);
                loadingIntent.putExtra("KEY_USER", userId);
                loadingIntent.putExtra("KEY_LAUNCH_MODE", launchMode);
                if(!TextUtils.isEmpty(loadingText)){
                    loadingIntent.putExtra("KEY_LOADING_TEXT",loadingText);
                }
                context.startActivity(loadingIntent);
            }
        }
    }

    /**
     * Same flow as start, but launches the caller's intent instead of asking VirtualAppManager for
     * one.
     */
    public static void startWithIntent(Context context, AppModel appData, Intent intent, int userId, String loadingText, int launchMode) {
        LocalSettings.getInstance().setLaunchingPackage(appData.packageName);
        if (!tryLaunchProcess(intent, userId, appData, false, loadingText, launchMode)) {
            if(intent != null){
                Intent loadingIntent = new Intent(context, LoadingActivity.class);
                loadingIntent.putExtra("MODEL_ARGUMENT", appData);
                loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loadingIntent.putExtra("KEY_INTENT", intent);
                loadingIntent.putExtra("KEY_USER", userId);
                loadingIntent.putExtra("KEY_LAUNCH_MODE", launchMode);
                if(!TextUtils.isEmpty(loadingText)){
                    loadingIntent.putExtra("KEY_LOADING_TEXT",loadingText);
                }
                context.startActivity(loadingIntent);
            }
        }
    }

    /**
     * Returns true only when the overlay was shown, in which case the caller skips this activity.
     * It returns false on Xiaomi ROMs or when show throws. Both callers pass false for
     * showTipOnHide.
     */
    private static boolean tryLaunchProcess(Intent intent, int userId, AppModel appData, boolean showTipOnHide, String loadingText, int launchMode) {
        if (RomUtil.isXiaomi()) {
            return false;
        }
        LoadingOverlay overlay = new LoadingOverlay(appData, launchMode);
        if (!TextUtils.isEmpty(loadingText)) {
            overlay.setTip(loadingText);
        }
        overlay.setListener(new LoadingHandler(showTipOnHide, appData, intent, userId));
        try {
            overlay.show();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // A missing model means there is nothing to launch, so the screen closes at once.
        this.appModel  = getIntent().getParcelableExtra("MODEL_ARGUMENT");
        if (appModel == null) {
            finish();
            return;
        }
        this.userId = getIntent().getIntExtra("KEY_USER", -1);
        titleView = (TextView) findViewById(R.id.title_view);
        TextView appName = (TextView) findViewById(R.id.app_name);
        ImageView appLogo = (ImageView) findViewById(R.id.app_logo);
        // No setting means the package is not set up in the virtual environment.
        AppSetting setting = VirtualAppManager.getInstance().getAppSetting(appModel.packageName);
        if (setting == null) {
            finish();
            return;
        }
        if (appName != null) {
            appName.setText(appModel.getLabel());
        }
        if (appLogo != null) {
            appLogo.setImageDrawable(appModel.getIcon());
        }
        // The launch result closes this screen, as it closes the overlay.
        registerReceiver(new LaunchAppReceiver(this), new IntentFilter("com.elsalia.dualaccou.LAUNCH_HIDE_APP"));
        String loadingText = getIntent().getStringExtra("KEY_LOADING_TEXT");
        if(!TextUtils.isEmpty(loadingText)){
            titleView.setText(loadingText);
        }
        // Runs last, after the receiver is registered, so a fast result still reaches it.
        startLaunch(setting);
    }
}
