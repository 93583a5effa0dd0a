/*
 * Base activity that forwards each lifecycle callback to a shared HookManager, starts the lock
 * check on resume, and keeps one loading dialog whose show time paces follow-up work.
 */
package com.elsalia.dualaccou.business.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;

import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.client.ActivityTracker;
import com.elsalia.dualaccou.client.hook.base.HookManager;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.business.profile.LockHelper;
import com.elsalia.dualaccou.sdk.SDKBaseActivity;
import com.ralnevo.privateme.business.privateimage.LoadingDialog;

public class BaseActivity extends SDKBaseActivity {
	/**
	 * Fetched once when the activity is constructed, so every lifecycle callback goes to the same
	 * manager.
	 */
	private HookManager hookManager = ActivityTracker.getHookManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hookManager.onActivityCreated(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hookManager.onActivityDestroyed(this);
		dismissDialog(progressDialog);
	}

	@Override
	protected void onPause() {
		super.onPause();
		hookManager.onActivityPaused(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		hookManager.onActivityResumed(this);
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		LogUtils.debug("BaseActivity", "onResume...");
		// The lock starts only while the screen is on; a subclass can return false from
		// shouldRefreshOnResume to skip it.
		if (shouldRefreshOnResume() && pm.isScreenOn()) {
			LockHelper.getInstance().startLockIfNeeded(this);
		}
	}

	protected boolean shouldRefreshOnResume() {
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		hookManager.onActivityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		hookManager.onActivityStopped(this);
	}

	protected LoadingDialog progressDialog;
	protected long lastDialogShowTime;

	protected void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Makes the runnable run at least 500 ms after the last showDialog. Example: a dialog shown
	 * 200 ms ago delays it by 300 ms. If no dialog was ever shown, lastDialogShowTime is 0 and the
	 * runnable is posted at once.
	 */
	protected void postWithMinDelay(Runnable runnable) {
		if (elapsedSinceDialogShown() > 500L) {
			TaskExecutor.postToMain(runnable);
		} else {
			TaskExecutor.getMainHandler().postDelayed(runnable, 500L - elapsedSinceDialogShown());
		}
	}

	protected long elapsedSinceDialogShown() {
		return SystemClock.elapsedRealtime() - lastDialogShowTime;
	}

	protected void showDialog(String message) {
		if (progressDialog == null) {
			// The first call only creates the dialog; later calls reuse it, update its message and
			// show it again. Either way the show time is reset.
			progressDialog = LoadingDialog.create(this, message);
		} else {
			progressDialog.setMessage(message);
			progressDialog.show();
		}
		lastDialogShowTime = SystemClock.elapsedRealtime();
	}
}
