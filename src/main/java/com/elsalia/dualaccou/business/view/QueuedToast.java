package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Toast block is placed on the screen through the window manager; queued toasts are shown one after another
 *
 */
public class QueuedToast {

	// Block view container container
	static List<QueuedToast> toasts =  Collections
			.synchronizedList(new ArrayList<QueuedToast>());
	
	// Handles the show queue on the main thread
	  static final Handler handler = new ToastHandler();

	// The default display time is 2s at 2s
	protected int duration = 2000;

	// Set the toast location (horizontal, vertical offset x, y offset)
	private int gravity = Gravity.CENTER;

	/**
	 * These offsets and margins are copied into the layout params only when show runs, so a change
	 * made while the toast is on screen takes effect on the next show.
	 */
	private int offsetX;
	private int offsetY;
	private float horizontalMargin;
	private float verticalMargin;

	// Is shown
	private boolean shown = false;

	// View of the Toast
	protected View contentView;

	//View toast is displayed
	private View currentView;

	// Toast layout parameters
	private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

	// Manage toast the specified TYPE window on top of other windows
	private WindowManager windowManager;

	// Show toast start
	private final Runnable showRunnable = new QueuedToastShowRunnable(this);

	// Hide the view is begin
	private final Runnable hideRunnable = new QueuedToastHideRunnable(this);

	// Sets up the window layout parameters for the toast
	public QueuedToast(Context context) {
		initParams(context);
	}

	// Hide popup above
	final void hide() {
		// The queue advances only when the view was attached; hiding a toast that never reached
		// the window leaves it at the head of the list.
		if (currentView != null) {
			// Hide
			if (currentView.getParent() != null) {
				// Remove the view from window
				windowManager.removeView(currentView);
				// the view from the container delete
				toasts.remove(this);
				// hid a view in the main thread, so the next view can show
				handler.sendEmptyMessage(ToastHandler.TOAST_HIDE);
			}
			// Clearing this lets the same view be shown again, because show skips a view that is
			// already current.
			currentView = null;
		}
	}

	// Above view to screen display
	final void show() {
		// Showing the view that is already current does nothing, so repeated show posts never add
		// it twice.
		if (currentView != contentView) {
			hide();

			currentView = contentView;

			// Setup params
			params.gravity = gravity;
			// A fill gravity needs a weight of 1 to stretch the window along that axis.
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

			// WindowManager.addView fails for a view that is still attached to a window.
			if (currentView.getParent() != null) {
				// If the current view was added to the window delete
				windowManager.removeView(currentView);
			}
			// The width is always MATCH_PARENT when the view is added, whatever was set before.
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
		// Animation effect
		  params.windowAnimations = R.style.ToastAnimation;
		// Set the view is TYPE window on top of other windows
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.setTitle("Toast");

		// The application context keeps the window manager from holding on to an Activity.
		windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
	}

	// Make toast block
	public static QueuedToast makeText(Context context, CharSequence text, int duration) {
		 // Every toast made here sits at the bottom center, raised by toast_bottom_margin, and
		 // lasts the given duration.
		 final QueuedToast toast = new QueuedToast(context);
		 toast.setAnimation(R.style.ToastAnimation);
		 toast.setFullWidth();
		 toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				    context.getResources().getDimensionPixelSize(R.dimen.toast_bottom_margin));
		 // setView must come before getTextView, which looks up R.id.msg in the content view.
		 View v = LayoutInflater.from(context).inflate(R.layout.pop_custom, null);
		 toast.setView(v);
		  toast.setDuration(duration);
		  toast.getTextView().setText(text);

		return toast;
	}

	/**
	 * Queues a two second toast; it shows once every toast queued before it has been hidden.
	 */
	public static void showText(String text) {
		final Message message = Message.obtain();
		message.what = ToastHandler.TOAST_SHOW;
		message.obj = makeText(PrivateApp.getInstance(), text, 2000);
		handler.sendMessage(message);
	}


	/**
	 * Only clickableText is clickable: for text "Saved. " and clickableText "Undo" the span covers
	 * characters 7 to 11.
	 */
	public static void showClickableText(String text, String clickableText, final ClickCallback callback) {
		final PrivateApp app = PrivateApp.getInstance();
		final int accentColor = app.getResources().getColor(R.color.accent_color);
		final QueuedToast toast = new QueuedToast(app);
		String full = text + clickableText;
		SpannableString spannable = new SpannableString(full);

		spannable.setSpan(new ToastClickSpan(callback, toast, accentColor), text.length(), full.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		toast.setAnimation(R.style.ToastAnimation);
		toast.setFullWidth();
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				app.getResources().getDimensionPixelSize(R.dimen.toast_bottom_margin));
		toast.setView(LayoutInflater.from(app).inflate(R.layout.pop_custom, null));
		toast.setDuration(3500);
		toast.getTextView().setText(spannable);
	    // A transparent highlight keeps the tapped span from flashing a background.
	    toast.getTextView().setHighlightColor(PrivateApp.getInstance().getResources().getColor(android.R.color.transparent));
		// Without a link movement method the span gets no taps; FLAG_NOT_TOUCHABLE is unset, so
		// the window does receive touches.
		toast.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
		final Message message = Message.obtain();
		message.what = ToastHandler.TOAST_SHOW;
		message.obj = toast;
		handler.sendMessage(message);
	}

	public TextView getTextView() {
		// Throws if no view was set yet, since contentView is then null.
		return (TextView) contentView.findViewById(R.id.msg);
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
		// The pending hide is cancelled before a new one is posted, so at most one is scheduled; a
		// duration of zero or less keeps the toast until hide is called.
		handler.post(showRunnable);
		handler.removeCallbacks(hideRunnable);
		if (duration > 0) {
			handler.postDelayed(hideRunnable, duration);
		}
	}

}
