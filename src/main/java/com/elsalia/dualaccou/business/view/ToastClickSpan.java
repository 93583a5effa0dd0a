/*
 * Clickable span for a queued toast's action text: a tap runs the callback and then hides the
 * toast, which lets the next queued toast show.
 */
package com.elsalia.dualaccou.business.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class ToastClickSpan extends ClickableSpan {

  final ClickCallback callback;
  final QueuedToast toast;
  final int color;

  ToastClickSpan(ClickCallback clickCallback, QueuedToast queuedToast, int textColor) {
    callback = clickCallback;
    toast = queuedToast;
    color = textColor;
  }

  @Override
  public void onClick(View widget) {
    callback.onClick();
    toast.hide();
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Draws the span in the given colour with no underline or shadow, replacing the link styling
    // applied by super.
    super.updateDrawState(ds);
    ds.setColor(color);
    ds.setUnderlineText(false);
    ds.clearShadowLayer();
  }
}
