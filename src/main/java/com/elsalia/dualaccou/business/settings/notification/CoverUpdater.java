package com.elsalia.dualaccou.business.settings.notification;

import android.view.View;

/**
 * Main-thread step that rebinds the grid, hides the loading view and scrolls back to the top.
 */
final class CoverUpdater implements Runnable {
	final CoverLoader loader;

	CoverUpdater(CoverLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		if (loader.activity.coverAdapter != null) {
			loader.activity.coverAdapter.notifyDataSetChanged();
			loader.activity.loadingView.setVisibility(View.GONE);
			loader.activity.coverList.scrollToPosition(0);
		}
	}
}
