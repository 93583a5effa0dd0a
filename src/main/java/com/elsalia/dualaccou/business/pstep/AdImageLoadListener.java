package com.elsalia.dualaccou.business.pstep;

import android.graphics.Bitmap;
import android.view.View;

import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.imageloader.core.ImageLoadingListenerAdapter;

/**
 * Stores the large ad image and then tries to show it right away, on the main thread.
 */
final class AdImageLoadListener extends ImageLoadingListenerAdapter {
	final SpeedUpActivity activity;

	AdImageLoadListener(SpeedUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			activity.adImage = loadedImage;
			TaskExecutor.postToMain(new ShowAdImageTask(this));
		}
	}
}
