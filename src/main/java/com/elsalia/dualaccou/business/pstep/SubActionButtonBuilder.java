/*
 * Each setter stores its values and returns the builder. build hands the context, the outer
 * params, the content view and the content params to a new SubActionButton.
 */
package com.elsalia.dualaccou.business.pstep;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Builds menu items; the size and the content set last are used by the next build.
 */
public class SubActionButtonBuilder {
	private final Context context;
	private FrameLayout.LayoutParams layoutParams;
	private View contentView;
	private FrameLayout.LayoutParams contentParams;

	public SubActionButtonBuilder(Context context) {
		this.context = context;
	}

	public SubActionButtonBuilder setLayoutParams(FrameLayout.LayoutParams params) {
		this.layoutParams = params;
		return this;
	}

	public SubActionButtonBuilder setContentView(View view, FrameLayout.LayoutParams params) {
		this.contentView = view;
		this.contentParams = params;
		return this;
	}

	/**
	 * SubActionButton copies both LayoutParams, so later edits to the caller's objects do not
	 * reach a built button.
	 */
	public SubActionButton build() {
		return new SubActionButton(context, layoutParams, contentView, contentParams);
	}
}
