/*
 * ScreenStateManager registers this once, for ACTION_SCREEN_OFF. That action sets the lock state
 * and hides the button through onHomeKeyPressed; other actions are ignored.
 */
package com.elsalia.dualaccou.business.pstep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off counts like leaving through the home key.
 */
final class ScreenOffReceiver extends BroadcastReceiver {
	final ScreenStateManager manager;

	ScreenOffReceiver(ScreenStateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			manager.onHomeKeyPressed();
		}
	}
}
