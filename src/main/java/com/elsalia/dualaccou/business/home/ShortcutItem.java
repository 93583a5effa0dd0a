/*
 * A home row that launches a prepared Intent; HomeAdapter starts it on click and uses iconRes to
 * pick the analytics label. bindView fills in the icon and label, and hides the badge and flag
 * views when a badge view exists. The compact flag selects HomeAdapter's compact shortcut view
 * type.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ShortcutItem extends HomeItem {
	public Intent intent;
	public Drawable icon;
	/**
	 * Zero until setIconRes is called.
	 */
	public int iconRes;
	public String label;

	public boolean compact;

	public ShortcutItem(Intent intent, Drawable icon, String label) {
		this.intent = intent;
		this.icon = icon;
		this.label = label;
	}

	public ShortcutItem(Intent intent, Drawable icon, String label, boolean compact) {
		this(intent, icon, label);
		this.compact = compact;
	}

	public void bindView(HomeViewHolder holder) {
		holder.iconView.setImageDrawable(icon);
		holder.titleView.setText(label);

		if (holder.badgeView != null) {
			holder.badgeView.setVisibility(View.INVISIBLE);
			holder.flagView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean isAd() {
		return false;
	}

	@Override
	public boolean isShortcut() {
		return true;
	}

	@Override
	public boolean isHeader() {
		return false;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
