/*
 * Clears stored lock settings and decides which lock screen, if any, to start. clearLock wipes the
 * gesture lock, the calculator lock or both in LocalSettings, then posts a LockResetEvent on the
 * default EventBus. startLockIfNeeded reads the same gesture and calculator switches plus the lock
 * status, then launches either GestureLockActivity or the calculator activity. When both switches
 * are on, the calculator lock wins.
 */
package com.elsalia.dualaccou.business.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.event.LockResetEvent;
import com.elsalia.dualaccou.business.hideaway.HideAwaySettingActivity;
import com.elsalia.dualaccou.business.hideaway.PrivateMeCaculatorActivity;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;

public class LockHelper {
	/**
	 * Created eagerly. The singleton holds no state of its own, and clearLock is static.
	 */
	private static LockHelper sInstance = new LockHelper();

	public static LockHelper getInstance() {
		return sInstance;
	}

	/** 0 clears the gesture lock, 1 the calculator lock, anything else both. */
	public static void clearLock(int which) {
		if (which == 0) {
			clearGestureLock();
		} else if (1 == which) {
			clearCalculatorLock();
		} else {
			clearGestureLock();
			clearCalculatorLock();
		}

		// Posted after every branch, unknown values included, so subscribers hear of each reset
		// whatever value was passed.
		EventBus.getDefault().post(new LockResetEvent());

	}

	private static void clearCalculatorLock() {
		// Calculator password and email-verify values are cleared to null and the switch is turned
		// off before disableCalculatorAlias runs.
		LocalSettings.getInstance().putString("key_calcul_passw", null);
		LocalSettings.getInstance().putBoolean("key_calcul_switch_status", false);
		LocalSettings.getInstance().putString("key_calcul_pass_email_verify", null);
		HideAwaySettingActivity.disableCalculatorAlias();
	}

	private static void clearGestureLock() {
		LocalSettings.getInstance().putBoolean("key_lock_switch", false);
		// The gesture password and its md5 are set to empty strings, while the calculator values
		// are set to null.
		LocalSettings.getInstance().putString("key_lock_password", "");
		LocalSettings.getInstance().putString("key_lock_password_md5", "");
	}

	public void startLockIfNeeded(Context ctx) {
		boolean lockSwitch = LocalSettings.getInstance().getBoolean(
				"key_lock_switch");
		int lockStatus = LocalSettings.getInstance().getLockStatus();
		boolean calculSwitch = LocalSettings.getInstance().getBoolean(
				"key_calcul_switch_status");
		LogUtils.log("LockActivityProxy", "gestureLockSwitch:" + lockSwitch
				+ ",calculSwitch:" + calculSwitch + ",lockStatus:" + lockStatus);
		// The gesture lock runs only when the status is 1 and the calculator switch is off. For
		// example, both switches on with status 1 falls through to the calculator branch.
		if (lockSwitch && lockStatus == 1 && !calculSwitch) {
			Intent intent = new Intent(PrivateApp.getInstance(), GestureLockActivity.class);
			// The activity is started from the application context, which is not an activity, so
			// NEW_TASK is required.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PrivateApp.getInstance().startActivity(intent);
			if (ctx instanceof Activity) {
				((Activity) ctx).overridePendingTransition(R.anim.lock_locker_in, 0);
			}
			LogUtils.log("LockActivityProxy", "gesture lock..");
			AnalyticsHelper.logEvent(PrivateApp.getInstance(), "applock", "use");
		} else if (calculSwitch
				&& lockStatus == 1) {
			Intent i = new Intent(PrivateApp.getInstance(),
					PrivateMeCaculatorActivity.class);
			i.putExtra("calcul_extra", "id_lock");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PrivateApp.getInstance().startActivity(i);
			LogUtils.log("LockActivityProxy", "calculator lock..");
		} else {
			LogUtils.log("LockActivityProxy", "no lock..");
		}
	}

}
