/*
 * Wraps ToastWindow.hide in a Runnable so its handler can post it, either at once or after the
 * duration.
 */
package com.elsalia.dualaccou.business.view;

final class WindowToastHideRunnable implements Runnable {

    final ToastWindow toast;

    WindowToastHideRunnable(ToastWindow toastWindow) {
        toast = toastWindow;
    }

    @Override public void run() {
        toast.hide();
    }
}
