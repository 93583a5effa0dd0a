package com.elsalia.dualaccou.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.elsalia.dualaccou.PrivateApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Items laid out on an arc around the anchor button. Angles are in degrees, 0 pointing right and
 * growing clockwise, so -90..90 fans out to the right of a button on the left edge and 270..90 to
 * the left of one on the right edge. As a system overlay the items live in a full-screen window
 * above the button; a touch outside them closes the menu.
 */
public class CircleMenu implements View.OnTouchListener {
	private static final int DURATION = 200;
	private final Context context;
	private final boolean systemOverlay;
	private final int margin;
	private int radius;
	private int startAngle;
	private int endAngle;
	private final FloatingActionButton anchor;
	private final TouchEventListener listener;
	List<SubActionItem> items = new ArrayList<>();
	private FrameLayout container;
	private boolean opened;
	private boolean animating;

	CircleMenu(Context context, boolean systemOverlay, int margin, int radius, int startAngle, int endAngle,
			FloatingActionButton anchor, TouchEventListener listener) {
		this.context = context;
		this.systemOverlay = systemOverlay;
		this.margin = margin;
		this.radius = radius;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		this.anchor = anchor;
		this.listener = listener;
	}

	/**
	 * The anchor's center in screen coordinates.
	 */
	public Point getCenter() {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) anchor.getLayoutParams();
		return new Point(params.x + params.width / 2, params.y + params.height / 2);
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
	 * x holds the start angle and y the end angle.
	 */
	public Point getAngles() {
		return new Point(startAngle, endAngle);
	}

	public void setAngles(int startAngle, int endAngle) {
		this.startAngle = startAngle;
		this.endAngle = endAngle;
	}

	public void setItems(List<SubActionItem> items) {
		this.items = items;
	}

	public boolean isAnimating() {
		return animating;
	}

	public boolean isOpened() {
		return opened;
	}

	/**
	 * Opens or closes the menu with animation.
	 */
	public void setOpened(boolean open) {
		if (open) {
			open();
		} else {
			close(true);
		}
	}

	private WindowManager getWindowManager() {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	private void open() {
		if (opened || animating) {
			return;
		}
		WindowManager.LayoutParams anchorParams = (WindowManager.LayoutParams) anchor.getLayoutParams();
		container = new FrameLayout(context);
		container.setOnTouchListener(this);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				anchorParams.type, anchorParams.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = anchorParams.gravity;
		Point center = getCenter();
		int count = items.size();
		List<Animator> animators = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			SubActionItem item = items.get(i);
			// A full circle spreads n items over n steps; an arc puts the first and last item on
			// its two ends.
			float sweep = endAngle - startAngle;
			float step = Math.abs(sweep) >= 360 || count == 1 ? sweep / count : sweep / (count - 1);
			double angle = Math.toRadians(startAngle + step * i);
			item.x = (int) (center.x + radius * Math.cos(angle)) - item.width / 2;
			item.y = (int) (center.y + radius * Math.sin(angle)) - item.height / 2;
			// Keeps an item that would leave the screen at least margin inside it.
			item.y = Math.max(margin, Math.min(item.y, PrivateApp.screenHeight - item.height - margin));
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(item.width, item.height);
			lp.leftMargin = item.x;
			lp.topMargin = item.y;
			if (item.view.getParent() != null) {
				((ViewGroup) item.view.getParent()).removeView(item.view);
			}
			container.addView(item.view, lp);
			animators.add(ObjectAnimator.ofPropertyValuesHolder(item.view,
					PropertyValuesHolder.ofFloat(View.TRANSLATION_X, center.x - item.x - item.width / 2, 0f),
					PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, center.y - item.y - item.height / 2, 0f),
					PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)));
		}
		if (systemOverlay) {
			getWindowManager().addView(container, params);
		} else {
			((ViewGroup) anchor.getActivityContentView()).addView(container);
		}
		opened = true;
		animating = true;
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		set.setDuration(DURATION);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animating = false;
				listener.onMenuOpened(CircleMenu.this);
			}
		});
		set.start();
	}

	/**
	 * Items fly back into the button when animated; either way the listener hears of the close
	 * once the items are gone.
	 */
	public void close(boolean animated) {
		if (!opened) {
			return;
		}
		if (!animated) {
			removeContainer();
			listener.onMenuClosed(this, false);
			return;
		}
		if (animating) {
			return;
		}
		animating = true;
		Point center = getCenter();
		List<Animator> animators = new ArrayList<>();
		for (SubActionItem item : items) {
			animators.add(ObjectAnimator.ofPropertyValuesHolder(item.view,
					PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, center.x - item.x - item.width / 2),
					PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, center.y - item.y - item.height / 2),
					PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)));
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		set.setDuration(DURATION);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animating = false;
				removeContainer();
				listener.onMenuClosed(CircleMenu.this, true);
			}
		});
		set.start();
	}

	private void removeContainer() {
		opened = false;
		if (container != null) {
			container.removeAllViews();
			if (systemOverlay) {
				getWindowManager().removeView(container);
			} else {
				((ViewGroup) container.getParent()).removeView(container);
			}
			container = null;
		}
	}

	/**
	 * Only touches that no item took reach the container: they close the menu.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			close(true);
		}
		return true;
	}
}
