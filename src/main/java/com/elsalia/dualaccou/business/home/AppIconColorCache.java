/*
 * Returns a per-package icon color stored in LocalSettings, falling back to a fixed default, and
 * returns a capped copy of a static recent-apps list.
 */
package com.elsalia.dualaccou.business.home;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.client.local.LocalSettings;

import java.util.ArrayList;
import java.util.List;

public class AppIconColorCache {
	private static List<AppModel> recentApps = new ArrayList();
	private static int defaultColor = Color.parseColor("#0e9eff");

	/**
	 * A stored 0 means no color yet. In that case this call returns the default and, for a bitmap
	 * icon, starts PaletteColorRunnable on TaskExecutor.
	 */
	public static int getIconColor(AppModel appModel) {
		int color = LocalSettings.getInstance().getInt(colorKey(appModel.packageName));
		if (color == 0) {
			color = defaultColor;

			Drawable iconDrawable = appModel.getIcon();
			if (iconDrawable instanceof BitmapDrawable) {
				TaskExecutor.executeAsync(new PaletteColorRunnable(iconDrawable, appModel));
			}
		}

		return color;
	}

	/**
	 * A count of 3 over 5 entries copies the first 3.
	 */
	public static List<AppModel> getRecentApps(int count) {
		List<AppModel> models = new ArrayList();
		if (recentApps.size() > count) {
			models.addAll(recentApps.subList(0, count));
		} else {
			models.addAll(recentApps);
		}
		return models;
	}

	static String colorKey(String pkg) {
		return pkg + "iconColor";
	}
}
