/*
 * Handles the add button of an AddHideAppActivity dialog by showing the create-app UI for the
 * adapter's current app model in the add-hide container.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.R;

final class AddAppDialogListener implements DialogInterface.OnClickListener {
    final AddHideAppActivity activity;

    AddAppDialogListener(AddHideAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The helper is created on the first click and reused by later ones.
        if (activity.createHelper == null) {
            activity.createHelper = new CreateAppHelper(activity, 0);
        }
        activity.createHelper.showCreateApp(R.id.add_hide_create_container, activity.adapter.getAppModel(), CreatePrivateAppView.ADD_APP_LIST_ID);
    }
}
