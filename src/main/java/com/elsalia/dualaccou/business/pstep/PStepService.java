package com.elsalia.dualaccou.business.pstep;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Hosts the quick-touch binder and registers its receiver for home-key and locale changes while
 * the service lives.
 */
public class PStepService extends Service {
	private PrivateStepImpl step;

	@Override
	public void onCreate() {
		super.onCreate();
		step = new PrivateStepImpl();
		IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		filter.addAction("android.intent.action.LOCALE_CHANGED");
		registerReceiver(step.changeReceiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return step;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(step.changeReceiver);
		super.onDestroy();
	}
}
