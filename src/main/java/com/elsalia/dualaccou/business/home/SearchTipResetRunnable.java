/*
 * Puts the activity's search view back at zero translation on both axes and shows its tip line
 * again once the tip animation is over.
 */
package com.elsalia.dualaccou.business.home;

final class SearchTipResetRunnable implements Runnable {
    final SearchTipAnimatorListener outer;

    SearchTipResetRunnable(SearchTipAnimatorListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.searchView.setTranslationX(0);
        outer.activity.searchView.setTranslationY(0);
        outer.activity.searchView.setSearchTipLineVisibility(true);
    }
}
