/*
 * Handles the accept button of the market install dialog. It marks the install as started, logs
 * the choice, and shows the create-app UI for the activity's appModel in the install container
 * through a CreateAppHelper.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class InstallConfirmListener implements DialogInterface.OnClickListener {
    final HideMarketInstallerActivity activity;

    InstallConfirmListener(HideMarketInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.installStarted = true;
        AnalyticsHelper.logEvent(activity, "creatbymarket", "diayes");
        // The helper is made once and reused, so repeated clicks show the UI again without
        // building a new helper.
        if (activity.installer == null) {
            activity.installer = new CreateAppHelper(activity, 3);
        }
        activity.installer.showCreateApp(R.id.hide_install_create_container, activity.appModel, CreatePrivateAppView.INSTALLER_ID);
        // The activity receives the helper's create-app clicks, and is registered only after the
        // UI is shown.
        activity.installer.setCreateAppClickListener(activity);
    }
}
