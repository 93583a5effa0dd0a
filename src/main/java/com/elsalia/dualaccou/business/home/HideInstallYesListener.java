/*
 * Handles the positive button of the hide-install dialog. It lazily creates a CreateAppHelper of
 * type 2, kept on the activity, and asks it to show creation inside the activity's create
 * container with the activity's app model. It then registers the activity as the click listener
 * and logs the choice, with labels that depend on fromHome.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class HideInstallYesListener
        implements DialogInterface.OnClickListener {
    final HideInstallDownloadActivity activity;
    HideInstallYesListener(HideInstallDownloadActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsHelper.logEvent(this.activity, "creatbymarket", "diayes");
        if(this.activity.installer == null) {
            this.activity.installer = new CreateAppHelper(this.activity, 2);
        }

        this.activity.installer.showCreateApp(R.id.hide_install_create_container, this.activity.appModel, CreatePrivateAppView.HIDE_INSTALL_DOWN_ID);
        // This call comes after showCreateApp because the helper only forwards the listener once
        // its fragment exists. When the creation limit is reached, no fragment exists and the
        // listener is dropped.
        this.activity.installer.setCreateAppClickListener(this.activity);
        if(this.activity.fromHome) {
            AnalyticsHelper.logEvent(this.activity, "hidedia_GP", "pm_yes");
        } else {
            AnalyticsHelper.logEvent(this.activity, "hidedia_GP", "out_yes");
            AnalyticsHelper.logEvent(this.activity, "hidedia_GP", "market_yes");
        }

    }
}
