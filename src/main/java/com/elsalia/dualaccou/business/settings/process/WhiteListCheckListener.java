/*
 * Reacts to a whitelist checkbox change: saves the new state for the package, logs an analytics
 * event only when the app is added, and refreshes that row's summary at once without rebinding.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.widget.CompoundButton;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class WhiteListCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WhiteListAdapter adapter;
    final AppModel model;
    final WhiteListViewHolder holder;

    WhiteListCheckListener(WhiteListAdapter whiteListAdapter, AppModel appModel, WhiteListViewHolder whiteListViewHolder) {
        this.adapter = whiteListAdapter;
        this.model = appModel;
        this.holder = whiteListViewHolder;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AnalyticsHelper.logEvent(PrivateApp.getApp(), "whitelist", this.model.packageName);
        }
        WhiteListPrefs.setWhiteListed(this.model.packageName, isChecked);
        // Uses the holder captured at bind time; the adapter replaces this listener on each
        // rebind.
        this.adapter.updateSummary(this.model, this.holder, isChecked);
    }
}
