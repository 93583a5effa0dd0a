/*
 * Dialog button handler that first dismisses the HomeAdapter's current dialog, then opens the app
 * given to the constructor through HomeAdapter.openApp. It uses the adapter's context and
 * LoadingOverlay.MODE_TIP.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.business.AppModel;

final class DismissAndApplyClickListener implements DialogInterface.OnClickListener {
    final HomeAdapter homeAdapter;
    final AppModel appModel;

    DismissAndApplyClickListener(HomeAdapter homeAdapter, AppModel appModel) {
        this.homeAdapter = homeAdapter;
        this.appModel = appModel;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.homeAdapter.dialog.dismiss();
        HomeAdapter.openApp(this.homeAdapter.context, this.appModel, LoadingOverlay.MODE_TIP);
    }
}
