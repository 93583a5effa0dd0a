package com.elsalia.dualaccou.business.settings.notification;

import android.view.View;

import java.util.List;

/**
 * Main-thread step that sets the loaded list, rebinds the grid, hides the loading view and scrolls
 * back to the top.
 */
final class CoverUpdater implements Runnable {
	final CoverLoader loader;
	final List<CoverItem> items;

	CoverUpdater(CoverLoader loader, List<CoverItem> items) {
		this.loader = loader;
		this.items = items;
	}

	@Override
	public void run() {
		if (loader.activity.coverAdapter != null) {
			loader.activity.coverAdapter.setCovers(items);
			loader.activity.coverAdapter.notifyDataSetChanged();
			loader.activity.loadingView.setVisibility(View.GONE);
			loader.activity.coverList.scrollToPosition(0);
		}
	}
}
