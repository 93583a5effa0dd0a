/*
 * Runs on the looper passed in, so switchToDim happens on that looper's thread. Messages with any
 * other what value are dropped.
 */
package com.elsalia.dualaccou.business.pstep;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Dims the button when MSG_CHANGE_DIM arrives.
 */
final class DimMessageHandler extends Handler {
	final FloatingActionButton button;

	DimMessageHandler(FloatingActionButton button, Looper looper) {
		super(looper);
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == FloatingActionButton.MSG_CHANGE_DIM) {
			button.switchToDim();
		}
	}
}
