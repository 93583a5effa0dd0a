/*
 * A LoadingView whose spinner colour comes from this getColorId, which the base constructor reads
 * while the view is being built.
 */
package com.elsalia.dualaccou.business.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elsalia.dualaccou.R;

public class LoadingBlueView extends LoadingView {

	public LoadingBlueView(Context context) {
		super(context);
	}

	public LoadingBlueView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingBlueView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getColorId() {
		return R.color.theme_blue;
	}
}
