/*
 * Asks the user to confirm wiping the app's data and, if confirmed, wipes it as the activity is
 * destroyed. The confirm button sets shouldClearData, and the dismiss listener finishes the
 * activity. onDestroy then calls clearAppData on the parent of the files directory. clearAppData
 * restores the default launcher alias, closes all tracked activities, removes the directory
 * through a shell command, and kills the main and core processes one second later.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.profile.GestureLockActivity;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.client.ActivityTracker;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class SettingManageActivity extends BaseActivity {
    public static final String TAG = SettingManageActivity.class.getSimpleName();
    /**
     * Set only by the confirm button and read in onDestroy.
     */
    boolean shouldClearData = false;
    private AlertDialog dialog;

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getString(R.string.reset_app_title);
        String message = getString(R.string.reset_app_message);
        String positiveButtonText = getString(R.string.reset_app_confirm);
        String negativeButtonText = getString(R.string.reset_app_cancel);
        // The dialog is built once per instance and cannot be closed by touching outside it.
        if (dialog == null) {
            dialog = DialogUtil.createDialog(this, title, message, positiveButtonText,
                    negativeButtonText,
                    new ConfirmClickListener(this), new CancelClickListener(this));
            dialog.setOnDismissListener(new DismissClickListener(this));
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        // If a lock password is stored in either form, the gesture lock screen is opened over the
        // dialog.
        boolean hasPassword = !TextUtils.isEmpty(LocalSettings.getInstance().getString("key_lock_password"))
                || !TextUtils.isEmpty(LocalSettings.getInstance().getString("key_lock_password_md5"));
        if (hasPassword) {
            GestureLockActivity.start(PrivateApp.getApp());
        }
    }

    private void clearAppData(File nativeData) {
        HideAwaySettingActivity.disableCalculatorAlias();//set default and disable calculator alias
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList =
                am.getRunningAppProcesses();
        // When the process list is null or empty, nothing is done, not even the deletion.
        if (processList != null && !processList.isEmpty()) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processList.iterator();
            int corePid = 0;
            int mainPid = 0;
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                LogUtils.debug(TAG,
                        "process_name:" + appProcess.processName + ",pid:" + appProcess.pid);
                // Processes are told apart by name: the package name plus ":core", and the bare
                // package name; one that is missing keeps pid 0.
                if (appProcess.processName.equals(getPackageName() + ":core")) {
                    corePid = appProcess.pid;
                } else if (appProcess.processName.equals(getPackageName())) {
                    mainPid = appProcess.pid;
                }
            }
            // Activities are closed before the data directory is deleted.
            ActivityTracker.getInstance().finishAll();
            try {
                Runtime.getRuntime().exec("rm -rf " + nativeData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The processes are killed 1000 ms after the shell command has been launched.
            TaskExecutor.schedule(new KillProcessTask(this, corePid, mainPid), 1000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shouldClearData) {
            // The parent of the files directory is the app's own data directory.
            String dataDir = getApplicationContext().getFilesDir().getParent();
            File dataFile = new File(dataDir);
            if (dataFile.exists()) {
                clearAppData(dataFile);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
