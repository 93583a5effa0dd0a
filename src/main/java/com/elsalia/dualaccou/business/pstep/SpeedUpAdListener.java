/*
 * Receives an ad result for SpeedUpActivity. A failed load or null data is ignored; otherwise the
 * data is stored on the activity and its images are fetched. An ad click logs an event and closes
 * the screen.
 */
package com.elsalia.dualaccou.business.pstep;

import com.elsalia.dualaccou.ad.AdCallback;
import com.elsalia.dualaccou.ad.NativeAdData;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class SpeedUpAdListener implements AdCallback {
	final SpeedUpActivity activity;

	SpeedUpAdListener(SpeedUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClicked() {
		LogUtils.debug(SpeedUpActivity.TAG, "onAdClicked...");

		AnalyticsHelper.logEvent(activity, "adclick", "boost_click");
		activity.finish();
	}

	@Override
	public void onResult(boolean success, NativeAdData adData) {
		LogUtils.debug(SpeedUpActivity.TAG, "onAdLoaded, success: %s, adData: %s",
				success, adData);
		if (!success || adData == null) {
			return;
		}
		activity.adData = adData;
		activity.loadAdImages();
	}
}
