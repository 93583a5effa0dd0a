/*
 * Wraps QueuedToast.show in a Runnable so scheduleDisplay can post it to the toast handler.
 */
package com.elsalia.dualaccou.business.view;

final class QueuedToastShowRunnable implements Runnable {

  final QueuedToast toast;

  QueuedToastShowRunnable(QueuedToast queuedToast) {
    toast = queuedToast;
  }

  @Override public void run() {
    toast.show();
  }
}
