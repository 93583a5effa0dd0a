package com.elsalia.dualaccou.business.pstep;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.ActivityTracker;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;

/**
 * Starts and stops the quick-touch service, answers whether the keyguard is up, and arms the app
 * lock when the user leaves through the home key or the screen goes off.
 */
public class ScreenStateManager {
	static final String TAG = ScreenStateManager.class.getSimpleName();
	private static ScreenStateManager instance;
	private final PStepConnection connection = new PStepConnection(this);
	private boolean started;
	PStepInterface step;

	private ScreenStateManager() {
		PrivateApp.getApp().registerReceiver(new ScreenOffReceiver(this), new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	public static synchronized ScreenStateManager getInstance() {
		if (instance == null) {
			instance = new ScreenStateManager();
		}
		return instance;
	}

	/**
	 * Binds the quick-touch service; the button appears once it is bound. Without the overlay
	 * permission (Android 6 and later) nothing starts.
	 */
	public void start() {
		Context context = PrivateApp.getApp();
		if (started || (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context))) {
			return;
		}
		LogUtils.log(TAG, "start...");
		started = context.bindService(new Intent(context, PStepService.class), connection, Context.BIND_AUTO_CREATE);
	}

	public void stop() {
		if (!started) {
			return;
		}
		LogUtils.log(TAG, "stop...");
		if (step != null) {
			try {
				step.detach();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		ActivityTracker.getHookManager().removeComponentListener(connection);
		PrivateApp.getApp().unbindService(connection);
		step = null;
		started = false;
	}

	public boolean isLocked() {
		KeyguardManager keyguardManager = (KeyguardManager) PrivateApp.getApp().getSystemService(Context.KEYGUARD_SERVICE);
		return keyguardManager != null && keyguardManager.isKeyguardLocked();
	}

	/**
	 * Leaving the app asks for the lock on the next return, and the button is put away.
	 */
	public void onHomeKeyPressed() {
		LogUtils.log(TAG, "onHomeKeyPressed...");
		LocalSettings.getInstance().setLockState(1);
		if (step != null) {
			try {
				step.hide();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
