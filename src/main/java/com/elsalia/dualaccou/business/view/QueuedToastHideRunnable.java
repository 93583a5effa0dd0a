/*
 * Wraps QueuedToast.hide in a Runnable so the toast handler can run it after the display duration.
 */
package com.elsalia.dualaccou.business.view;

final class QueuedToastHideRunnable implements Runnable {

  final QueuedToast toast;

  QueuedToastHideRunnable(QueuedToast queuedToast) {
    toast = queuedToast;
  }

  @Override public void run() {
    toast.hide();
  }
}
