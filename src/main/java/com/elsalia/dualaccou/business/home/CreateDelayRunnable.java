/*
 * Sends message 10000 to the create view's handler once the padding delay scheduled by
 * CreateAppRunnable has run out.
 */
package com.elsalia.dualaccou.business.home;

final class CreateDelayRunnable
        implements Runnable {
    final CreateAppRunnable owner;
    CreateDelayRunnable(CreateAppRunnable owner) {
        this.owner = owner;
    }
    public void run() {
        this.owner.view.myHandler.sendEmptyMessage(10000);
    }
}
