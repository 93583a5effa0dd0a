/*
 * Builds AlertDialogs from the support library's builder, and each method shows its dialog before
 * returning it. The short overloads delegate to the full ones with no key listener and cancelable
 * set to true. The full ones set the title, message, buttons, key listener, optional view and
 * cancelable flag in one builder chain.
 */
package com.elsalia.dualaccou.business.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

public class DialogUtil {

    public static AlertDialog createDialog(Context context, CharSequence title, CharSequence content, CharSequence positiveBtnText, CharSequence negativeBtnText, DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnClickListener negativeBtnListener) {
        // Two buttons, no key listener, and cancelable.
        return createTwoButtonDialog(context, title, content, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener, null, true);
    }

    public static AlertDialog createSimpleDialog(Context context, CharSequence title, CharSequence content, CharSequence positiveBtnText, DialogInterface.OnClickListener positiveBtnListener) {
        // Single positive button, no key listener, and cancelable.
        return createPositiveDialog(context, title, content, positiveBtnText, positiveBtnListener, null, true);
    }

    public static AlertDialog createDialogWithView(Context context, CharSequence title, CharSequence content, CharSequence positiveBtnText, CharSequence negativeBtnText, DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnClickListener negativeBtnListener, View customView) {
        // Same as createDialog, but with customView placed in the dialog body.
        return createTwoButtonViewDialog(context, title, content, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener, null, customView, true);
    }

    /**
     * cancelable is passed to setCancelable. keyListener may be null.
     */
    public static AlertDialog createPositiveDialog(Context context, CharSequence title, CharSequence content, CharSequence positiveBtnText, DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnKeyListener keyListener, boolean cancelable) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(content);
        builder.setTitle(title);
        builder.setPositiveButton(positiveBtnText, positiveBtnListener).setOnKeyListener(keyListener).setCancelable(cancelable);
        return builder.show();
    }

    /**
     * Single positive button, like createPositiveDialog, plus a custom view.
     */
    public static AlertDialog createKeyViewDialog(Context context, CharSequence title, CharSequence content, CharSequence positiveBtnText, DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnKeyListener keyListener, View customView, boolean cancelable) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(content);
        builder.setTitle(title);
        builder.setPositiveButton(positiveBtnText, positiveBtnListener).setOnKeyListener(keyListener).setView(customView).setCancelable(cancelable);
        return builder.show();
    }

    /**
     * All arguments go straight to the builder. builder.show() both creates and displays the
     * dialog, so callers receive one already on screen.
     */
    public static AlertDialog createTwoButtonDialog(Context context, CharSequence title, CharSequence content, CharSequence positiveBtnText, CharSequence negativeBtnText, DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnClickListener negativeBtnListener, DialogInterface.OnKeyListener keyListener, boolean cancelable) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(content).setPositiveButton(positiveBtnText, positiveBtnListener).setNegativeButton(negativeBtnText, negativeBtnListener).setOnKeyListener(keyListener).setCancelable(cancelable);
        return builder.show();
    }

    public static AlertDialog createTwoButtonViewDialog(Context context, CharSequence title, CharSequence content, CharSequence positiveBtnText, CharSequence negativeBtnText, DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnClickListener negativeBtnListener, DialogInterface.OnKeyListener keyListener, View customView, boolean cancelable) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(content).setPositiveButton(positiveBtnText, positiveBtnListener).setNegativeButton(negativeBtnText, negativeBtnListener).setOnKeyListener(keyListener).setView(customView).setCancelable(cancelable);
        return builder.show();
    }

    /**
     * Sets the view first and the message only when it is non-empty. No key listener is set and
     * cancelable stays at the builder default.
     */
    public static AlertDialog createCustomViewDialog(Context context, View alertView, CharSequence title, CharSequence message, CharSequence positiveBtnText, DialogInterface.OnClickListener positiveBtnListener, String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(alertView);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setTitle(title);
        builder.setPositiveButton(positiveBtnText, positiveBtnListener);
        builder.setNegativeButton(negativeBtnText, negativeBtnListener);
        return builder.show();
    }
}
