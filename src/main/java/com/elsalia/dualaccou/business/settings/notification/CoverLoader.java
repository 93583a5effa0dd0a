/*
 * Runs off the main thread to build the cover choices for CoverSettingActivity. First comes a
 * default cover from a drawable resource, named with the app's package name, then one item per
 * file in the assets folder "cover". The item whose name equals the stored selected cover name is
 * marked selected and also becomes the activity's selectedCover. The list is then passed to a
 * CoverUpdater on the main thread.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.client.local.LocalAppStateManager;
import com.elsalia.dualaccou.helper.utils.ImageLoader;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

final class CoverLoader implements Runnable {
	final CoverSettingActivity activity;

	CoverLoader(CoverSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<CoverItem> items = new ArrayList<CoverItem>();

		// If the stored name is null, equals never matches it and no item starts out selected.
		String selectedCover = LocalAppStateManager.getInstance().getSelectedCoverName(null,
				0);
		String defaultCover = activity.getPackageName();

		CoverItem defaultItem = new CoverItem();
		Drawable drawable = PrivateApp.getInstance().getResources().getDrawable(R.drawable.cover_default_normal);
		// The default entry is added only when the resource is a BitmapDrawable; otherwise the
		// list holds asset covers only.
		if (drawable instanceof BitmapDrawable) {
			defaultItem.name = defaultCover;
			defaultItem.bitmap = ((BitmapDrawable) drawable).getBitmap();

			if (defaultCover.equals(selectedCover)) {
				defaultItem.selected = true;
				activity.selectedCover = defaultItem;
			}

			items.add(defaultItem);
		}

		AssetManager manager = activity.getAssets();
		try {
			String [] files = manager.list("cover");
			for (String file : files) {
				String path = "cover/" + file;
				LogUtils.debug("CoverSettingActivity", "loadData file path: %s", path);

				CoverItem item = new CoverItem();
				item.bitmap = ImageLoader.loadBitmap(activity, path);
				// Asset items are named by bare file name, without the "cover/" prefix, and this
				// name is what confirm saves.
				item.name = file;

				if (item.name.equals(selectedCover)) {
					item.selected = true;
					activity.selectedCover = item;
				}

				items.add(item);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The list is handed to the adapter on the main thread, where the grid reads it.
		TaskExecutor.getMainHandler().post(new CoverUpdater(this, items));
	}
}
