package com.elsalia.dualaccou.business.home;

/**
 * Returns the list to its first item, then lets its items animate in again.
 */
final class ScrollToTopRunnable implements Runnable {
    final HomeFragment fragment;

    ScrollToTopRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        this.fragment.recyclerView.scrollToPosition(0);
        this.fragment.animationController.refresh();
    }
}
