package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.elsalia.dualaccou.R;

/**
 * A view that draws a circular loading spinner through a CircleLoadingView helper. It sets the
 * helper's colour once at construction, passes the view's position to it when the size changes,
 * and redraws it on every frame.
 */
public class LoadingView extends View {

	private CircleLoadingView loadingLayer;

	public LoadingView(Context context) {
		super(context);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		loadingLayer = new CircleLoadingView(this);
		// getColorId is called from the constructor, so a subclass override must not depend on its
		// own fields, which are not yet set at this point.
		loadingLayer.setColor(getContext().getResources().getColor(getColorId()));
	}

	/**
	 * Colour resource used for the spinner; subclasses override this to change it.
	 */
	protected int getColorId() {
		return R.color.theme_blue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		loadingLayer.drawSpinner(canvas);
		// Requests another draw straight away, so the spinner keeps animating for as long as the
		// view is drawn.
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Passes the view's position within its parent, so the width and height of these bounds
		// equal w and h.
		loadingLayer.setBounds(
			getLeft(),
			getTop(),
			getRight(),
			getBottom()
		);
	}
}
