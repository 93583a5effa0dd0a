/*
 * Main-thread step that puts the ad image into the banner, but only once the result card exists
 * and no prompt has claimed the banner.
 */
package com.elsalia.dualaccou.business.pstep;

final class ShowAdImageTask implements Runnable {
	final AdImageLoadListener parent;

	ShowAdImageTask(AdImageLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (parent.activity.bannerImage != null && !parent.activity.shortcutShown) {
			parent.activity.bannerImage.setImageBitmap(parent.activity.adImage);
		}
	}
}
