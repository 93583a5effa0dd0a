package com.elsalia.dualaccou.business.pstep;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;

/**
 * Puts the floating button on screen as its own overlay window, docked to the left edge a third
 * of the way down, and builds its menu so side changes have a menu to turn.
 */
final class AttachRunnable implements Runnable {
	final PrivateStepImpl impl;

	AttachRunnable(PrivateStepImpl impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		if (impl.touchAction != null) {
			return;
		}
		// TYPE_APPLICATION_OVERLAY from Android 8, TYPE_PHONE before.
		int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(impl.touchActionSize,
				impl.touchActionSize, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		params.x = 0;
		params.y = PrivateApp.screenHeight / 3;
		ImageView icon = new ImageView(impl.context);
		icon.setImageResource(R.drawable.pstep_icon);
		impl.touchAction = new FloatingActionButton(impl.context, params, FloatingActionButton.THEME_LIGHT, null,
				FloatingActionButton.POSITION_TOP_LEFT, icon, null, true);
		impl.touchActionOnLeftSide = true;
		impl.touchAction.setSideChangeListener(impl);
		impl.touchAction.setKeyEventListener(impl);
		impl.touchAction.setOnClickListener(impl);
		impl.initTouchMenuIfNeed();
	}
}
