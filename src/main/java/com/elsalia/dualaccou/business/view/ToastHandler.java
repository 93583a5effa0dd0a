/*
 * Runs the toast queue on the handler's thread. TOAST_SHOW appends a toast and starts display if
 * the queue was empty. TOAST_HIDE shows the head of the queue, from which hide has already removed
 * the finished toast.
 */
package com.elsalia.dualaccou.business.view;

import android.os.Handler;
import android.os.Message;

final class ToastHandler extends Handler {

  public static final int TOAST_SHOW = 100;
  public static final int TOAST_HIDE = 101;

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case TOAST_SHOW: {
        boolean empty = QueuedToast.toasts.isEmpty();
        QueuedToast.toasts.add((QueuedToast) msg.obj);
        // Only the first toast starts display; later ones wait until the current one hides and
        // sends TOAST_HIDE.
        if (empty) {
          QueuedToast.handler.sendEmptyMessage(TOAST_HIDE);
        }
        break;
      }
      case TOAST_HIDE: {
        if (!QueuedToast.toasts.isEmpty()) {
          QueuedToast.toasts.get(0).scheduleDisplay();
        }
        break;
      }
        default:break;
    }
  }
}
