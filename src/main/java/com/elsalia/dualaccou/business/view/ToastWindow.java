package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Toast block is placed on the screen through the window manager
 *
 */
public class ToastWindow {
	// 主要处理异步消息
	private final Handler handler = new Handler();

	// The default display time is 3s at 3000ms
	private int duration = 3000;

	// Set the toast location (horizontal, vertical offset x, y offset)
	private int gravity = Gravity.CENTER;

	/**
	 * As in QueuedToast, these are copied into the layout params only when show runs.
	 */
	private int offsetX;
	private int offsetY;
	private float horizontalMargin;
	private float verticalMargin;

	// Is shown
	private boolean shown = false;

	// View of the Toast
	private View contentView;

	// View toast is displayed
	private View currentView;

	// Toast layout parameters
	private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

	// Manage toast the specified TYPE window on top of other windows
	private WindowManager windowManager;

	// Show toast start
	private final Runnable showRunnable = new WindowToastShowRunnable(this);

	// Hide the view is begin
	private final Runnable hideRunnable = new WindowToastHideRunnable(this);

	// Sets up the window layout parameters for the toast
	public ToastWindow(Context context) {
		initParams(context);
	}

	// Hide popup above
	final void hide() {
		// No queue is involved here; shown is reset only when the view was attached.
		if (currentView != null) {
			// Hide
			if (currentView.getParent() != null) {
				// Remove the view from window
				windowManager.removeView(currentView);
				shown = false;
			}
			currentView = null;
		}
	}

	// Above view to screen display
	final void show() {
		// Showing the current view again does nothing; a different view replaces it.
		if (currentView != contentView) {
			hide();

			currentView = contentView;

			// Setup params
			params.gravity = gravity;
			if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
				params.horizontalWeight = 1.0f;
			}
			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
				params.verticalWeight = 1.0f;
			}
			params.x = offsetX;
			params.y = offsetY;
			params.verticalMargin = verticalMargin;
			params.horizontalMargin = horizontalMargin;

			if (currentView.getParent() != null) {
				// If the current view was added to the window delete
				windowManager.removeView(currentView);
			}
			// The width is always MATCH_PARENT when the view is added.
			params.width = WindowManager.LayoutParams.MATCH_PARENT;

			// Add this view to the window
			windowManager.addView(currentView, params);

			// Display view
			shown = true;
		}
	}

	private void initParams(Context context) {
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// Setting the background layer of the image format is transparent
		params.format = PixelFormat.TRANSLUCENT;
		// Set the view is TYPE window on top of other windows
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.setTitle("Toast");

		// The application context keeps the window manager from holding an Activity.
		windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Runs hide on the thread that constructed this window, since the handler is bound to that
	 * thread's looper.
	 */
	public void hideAsync() {
		handler.post(hideRunnable);
	}

	// Set will display for a long time
	public void setDuration(int duration) {
		this.duration = duration;
	}

	// To set the location of Toast
	public void setGravity(int gravity, int offsetX, int offsetY) {
		this.gravity = gravity;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	// To set the width to maximum width
	public void setFullWidth() {
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
	}

	// To set the View
	public void setView(View view) {
		contentView = view;
	}

	public void setAnimation(int animation) {
		params.windowAnimations = animation;
	}

	// To show the Toast
	public void scheduleDisplay() {
		// Any earlier pending hide is cancelled first; a duration of zero or less keeps the window
		// until hideAsync runs.
		handler.post(showRunnable);
		handler.removeCallbacks(hideRunnable);
		if (duration > 0) {
			handler.postDelayed(hideRunnable, duration);
		}
	}

}
