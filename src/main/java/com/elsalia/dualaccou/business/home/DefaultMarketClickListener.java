/*
 * Handles the confirm button of the market chooser. With an app selected, it wraps the app in an
 * AppModel and hands it to submitMarketModel, except for the Play Store package. It then closes
 * the dialog, saves the package name as default_market and logs the choice.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class DefaultMarketClickListener
        implements DialogInterface.OnClickListener {
    final MarketSelectDialog owner;
    DefaultMarketClickListener(MarketSelectDialog owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int which) {
        // With no selection nothing happens, and the dialog stays open.
        if(owner.selectedApp != null) {
            AppModel model = new AppModel(owner.selectedApp);
            if(!"com.android.vending".equals(model.packageName)) {
                owner.submitMarketModel(model);
            }

            owner.dialog.dismiss();
            LocalSettings.getInstance().putString("default_market", model.packageName);
            AnalyticsHelper.logEvent(PrivateApp.getApp(), "marketchose", "setting_" + model.packageName);
        }

    }
}
