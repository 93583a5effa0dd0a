package com.ralnevo.privateme.business.privateimage;

final class PrivateImageRefreshRunnable implements Runnable {
    final PrivateImageFloaderItemActivity activity;

    PrivateImageRefreshRunnable(PrivateImageFloaderItemActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the loading indicator first, then opens the delete dialog.
     */
    public void run() {
        activity.dismissLoading();
        activity.showDeleteDialog();
    }
}
