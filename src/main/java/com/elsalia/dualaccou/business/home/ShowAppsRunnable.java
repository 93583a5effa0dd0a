/*
 * Runs from the activity's delayed post. It puts the built items into the adapter and then hides
 * the progress bar, which ends the loading state of the add-apps screen.
 */
package com.elsalia.dualaccou.business.home;

import android.view.View;

import java.util.List;

final class ShowAppsRunnable implements Runnable {
    final LoadInstalledAppsRunnable parent;
    final List list;

    ShowAppsRunnable(LoadInstalledAppsRunnable loadInstalledAppsRunnable, List list) {
        this.parent = loadInstalledAppsRunnable;
        this.list = list;
    }

    @Override
    public void run() {
        parent.activity.adapter.setItems(this.list);
        parent.activity.progressBar.setVisibility(View.GONE);
    }
}
