/*
 * Applies the result of AppLoadRunnable: copies the loaded models into the activity's appList,
 * gives the grouped items to the adapter and hides the progress bar.
 */
package com.elsalia.dualaccou.business.home;

import android.view.View;

import java.util.List;

final class AppListUpdateRunnable implements Runnable {
    final AppLoadRunnable outer;
    final List apps;
    final List groups;

    AppListUpdateRunnable(AppLoadRunnable outer, List apps, List groups) {
        this.outer = outer;
        this.apps = apps;
        this.groups = groups;
    }

    @Override
    public void run() {
        // Clearing and refilling keeps the same list object, so anything holding a reference to
        // appList sees the new contents.
        outer.activity.appList.clear();
        outer.activity.appList.addAll(apps);

        outer.activity.adapter.setItems(groups);

        outer.activity.progressBar.setVisibility(View.GONE);
    }
}
