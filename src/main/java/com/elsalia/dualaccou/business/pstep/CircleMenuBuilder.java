/*
 * Fluent builder for a CircleMenu. The context and systemOverlay are fixed by the constructor, and
 * each setter stores one more value and returns the builder so calls can be chained. build passes
 * all eight values to the CircleMenu constructor. Any setter that is never called leaves its field
 * at 0 or null.
 */
package com.elsalia.dualaccou.business.pstep;

import android.content.Context;

/**
 * Collects the settings of a circular menu around a floating button.
 */
public class CircleMenuBuilder {
	private final Context context;
	private final boolean systemOverlay;
	private int margin;
	private int radius;
	/**
	 * Both angles go to CircleMenu unchanged; this builder does not check them.
	 */
	private int startAngle;
	private int endAngle;
	private FloatingActionButton anchor;
	private TouchEventListener listener;

	public CircleMenuBuilder(Context context, boolean systemOverlay) {
		this.context = context;
		this.systemOverlay = systemOverlay;
	}

	public CircleMenuBuilder setMargin(int margin) {
		this.margin = margin;
		return this;
	}

	public CircleMenuBuilder setRadius(int radius) {
		this.radius = radius;
		return this;
	}

	public CircleMenuBuilder setStartAngle(int startAngle) {
		this.startAngle = startAngle;
		return this;
	}

	public CircleMenuBuilder setEndAngle(int endAngle) {
		this.endAngle = endAngle;
		return this;
	}

	public CircleMenuBuilder setAnchor(FloatingActionButton anchor) {
		this.anchor = anchor;
		return this;
	}

	public CircleMenuBuilder setListener(TouchEventListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * The builder keeps its values after building, so a second call makes another menu with the
	 * same settings, anchor and listener.
	 */
	public CircleMenu build() {
		return new CircleMenu(context, systemOverlay, margin, radius, startAngle, endAngle, anchor, listener);
	}
}
