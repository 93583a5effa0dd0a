/*
 * Keeps a successfully loaded ad icon on the activity as coverBitmap; a null bitmap leaves the
 * field unchanged, and nothing is redrawn here.
 */
package com.elsalia.dualaccou.business.pstep;

import android.graphics.Bitmap;
import android.view.View;

import com.elsalia.dualaccou.imageloader.core.ImageLoadingListenerAdapter;

final class CoverLoadListener extends ImageLoadingListenerAdapter {
	final SpeedUpActivity activity;

	CoverLoadListener(SpeedUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			activity.coverBitmap = loadedImage;
		}
	}
}
