package com.ralnevo.privateme.business.privateimage;

final class HideDoneRunnable implements Runnable {
    final PrivateImageFloaderItemActivity activity;

    HideDoneRunnable(PrivateImageFloaderItemActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the loading indicator first, then opens the dialog that reports the hidden images.
     */
    public void run() {
        activity.dismissLoading();
        activity.showHideDoneDialog();
    }
}
