/*
 * When the finish callback fires, picks a help page by the device's default language and opens it
 * in CommonBrowserActivity under the help title. It then applies a slide animation only if the
 * view has a host activity.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.OnFinishListener;
import com.elsalia.dualaccou.business.web.CommonBrowserActivity;

import java.util.Locale;

final class ProfileHelpClickListener implements OnFinishListener {

  final ProfileRecyclerView view;

  ProfileHelpClickListener(ProfileRecyclerView view) {
    this.view = view;
  }

  @Override
  public void onFinished() {
    String helpServerUrl;
    // Any Chinese locale, such as zh-TW, has language zh and gets the Chinese page; all others get
    // the English one.
    if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
      helpServerUrl = "http://appmaker.example/cn/help/pma/";
    }
    else {
      helpServerUrl = "http://appmaker.example/en/help/pma/";
    }
    CommonBrowserActivity.start(view.mContext, view.mContext.getString(R.string.help), helpServerUrl);
    if (view.mHostActivity != null) {
      view.mHostActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left2);
    }
  }
}
