/*
 * Wraps ToastWindow.show in a Runnable that scheduleDisplay posts to the toast's handler.
 */
package com.elsalia.dualaccou.business.view;

final class WindowToastShowRunnable implements Runnable {

  final ToastWindow toast;

  WindowToastShowRunnable(ToastWindow toastWindow) {
    toast = toastWindow;
  }

  @Override public void run() {
    toast.show();
  }
}
