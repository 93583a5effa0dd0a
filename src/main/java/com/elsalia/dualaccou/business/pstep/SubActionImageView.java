/*
 * ImageView that passes each touch event to a GestureDetector driven by SubActionGestureListener
 * before normal ImageView handling, and redraws whenever its pressed state changes. It keeps its
 * last layout bounds in a Rect, sets up an anti-aliased translucent-black Paint, and holds the
 * click listener in a package-visible field that other classes in the package can read.
 */
package com.elsalia.dualaccou.business.pstep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elsalia.dualaccou.helper.utils.LogUtils;

public class SubActionImageView extends ImageView {
	private static final String TAG = "SubActionImageView";
	private Paint paint;
	private Rect rect;
	private GestureDetector gestureDetector;

	View.OnClickListener listener;

	public SubActionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rect = new Rect();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#33000000"));
		gestureDetector = new GestureDetector(new SubActionGestureListener(this));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The bounds are in the parent's coordinates, as onLayout receives them.
		rect.set(left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector's result is ignored; the return value comes from ImageView alone.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	protected void dispatchSetPressed(boolean pressed) {
		super.dispatchSetPressed(pressed);
		invalidate();
		LogUtils.debug(TAG, "dispatchSetPressed...pressed: %s", pressed);
	}

	// The listener is only stored here; clicks are not forwarded to the default handling.
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}
}
