package com.elsalia.dualaccou.business.home;

final class PostCheckRunnable
        implements Runnable {
    final PackageCheckRunnable owner;
    final String packageName;
    PostCheckRunnable(PackageCheckRunnable owner1, String packageName) {
        owner = owner1;
        this.packageName = packageName;
    }
    /**
     * Runs on the main handler once PackageCheckRunnable's filter has passed.
     */
    public void run() {
        owner.owner.gotoMarket(packageName);
    }
}
