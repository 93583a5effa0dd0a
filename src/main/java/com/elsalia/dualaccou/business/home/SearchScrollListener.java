/*
 * Moves AddHideAppActivity's search view and ad view up with the list. Each scroll adds dy to the
 * shared translationDistance, and both views are translated by its negative.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v7.widget.RecyclerView;

import com.elsalia.dualaccou.helper.utils.LogUtils;

final class SearchScrollListener extends RecyclerView.OnScrollListener {
    final AddHideAppActivity activity;

    SearchScrollListener(AddHideAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        activity.translationDistance += dy;

        // Example: scrolling down 30 then 20 pixels gives a distance of 50, and both views sit 50
        // pixels higher; scrolling up subtracts again.
        activity.searchView.setTranslationY(-activity.translationDistance);
        activity.adView.setTranslationY(-activity.translationDistance);
        LogUtils.log("mAppSearchTranY", "mAppSearchTranY:" + activity.translationDistance);
    }
}
