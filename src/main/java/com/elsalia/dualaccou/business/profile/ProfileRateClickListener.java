/*
 * When the finish callback fires, sends the user to this app's store listing. It uses the Play
 * Store app when that package is installed; otherwise it opens a browser URL.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Intent;
import android.net.Uri;

import com.elsalia.dualaccou.business.home.OnFinishListener;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.web.BrowserUtils;

final class ProfileRateClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileRateClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    if (AppUtil.hasPackage(view.mContext, "com.android.vending")) {
      Intent goToMarket = new Intent(Intent.ACTION_VIEW)
              .setData(Uri.parse("market://details?id=com.elsalia.dualaccou"));
      // Pinning the package means the market link opens only in the Play Store app, not in another
      // app that handles market URIs.
      goToMarket.setPackage("com.android.vending");
      goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        view.mContext.startActivity(goToMarket);
      } catch (Exception e) {
        BrowserUtils.openUrl("http://play.google.com/store/apps/details?id=com.elsalia.dualaccou", view.mContext);
      }

    } else {
      BrowserUtils.openUrl("http://play.google.com/store/apps/details?id=com.elsalia.dualaccou", view.mContext);
    }
  }
}
