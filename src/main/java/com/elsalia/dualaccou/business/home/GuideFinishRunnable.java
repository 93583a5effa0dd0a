/*
 * On the main thread, tells the overlay's listener it is complete, removes the overlay view from
 * the window manager if it is still attached, then cancels the create view's animation.
 */
package com.elsalia.dualaccou.business.home;

final class GuideFinishRunnable
        implements Runnable {
    final GuideWaitRunnable owner;
    GuideFinishRunnable(GuideWaitRunnable owner) {
        this.owner = owner;
    }
    public void run() {
        this.owner.owner.listener.onComplete();
        // The parent check keeps removeView from being called on a view that is no longer in the
        // window.
        if(this.owner.owner.overlayView.getParent() != null) {
            this.owner.owner.windowManager.removeView(this.owner.owner.overlayView);
        }

        this.owner.owner.createView.cancelAnim();
    }
}
