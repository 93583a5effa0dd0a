/*
 * Runnable that tells AddHideAppActivity's adapter its whole data set changed, so every visible
 * row rebinds.
 */
package com.elsalia.dualaccou.business.home;

final class AdapterRefreshRunnable implements Runnable {
    final AddHideAppActivity activity;

    AdapterRefreshRunnable(AddHideAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
