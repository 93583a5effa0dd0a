/*
 * Calls gotoMarket on the PackageAddedHandler that started the check, passing the package name
 * captured when the check passed.
 */
package com.elsalia.dualaccou.business.home;

final class PostCheckRunnable
        implements Runnable {
    final PackageCheckRunnable owner;
    final String packageName;
    PostCheckRunnable(PackageCheckRunnable owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }
    public void run() {
        owner.owner.gotoMarket(packageName);
    }
}
