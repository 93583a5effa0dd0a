package com.elsalia.dualaccou.business.pstep;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One item of the circular menu: a frame holding its content view.
 */
public class SubActionButton extends FrameLayout {

	public SubActionButton(Context context, LayoutParams layoutParams, View contentView, LayoutParams contentParams) {
		super(context);
		setLayoutParams(new LayoutParams(layoutParams));
		// Content views are cached and reused by the caller, so one still held by an older button
		// is taken out of it first.
		if (contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		// The content must not take the touches meant for the button.
		contentView.setClickable(false);
		addView(contentView, new LayoutParams(contentParams));
		setClickable(true);
	}
}
