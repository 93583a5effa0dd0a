package com.elsalia.dualaccou.business.settings.process;

import android.view.View;

import com.elsalia.dualaccou.business.AppModel;

import java.util.List;

/**
 * Main-thread step: hands over the running entries the summaries take their sizes from, fills the
 * adapter, and shows the empty view for an empty list.
 */
final class WhiteListApplyTask implements Runnable {
    final WhiteListLoadTask loader;
    final List<AppModel> apps;

    WhiteListApplyTask(WhiteListLoadTask whiteListLoadTask, List<AppModel> list) {
        this.loader = whiteListLoadTask;
        this.apps = list;
    }

    public void run() {
        BoostWhiteListActivity activity = this.loader.activity;
        activity.entries = this.loader.entries;
        activity.adapter.setApps(this.apps);
        boolean empty = this.apps.isEmpty();
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
