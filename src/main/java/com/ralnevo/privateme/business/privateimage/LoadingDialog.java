/*
 * A caller shows the dialog through create, then changes its message and progress text while the
 * work runs. Like any Android view, these setters belong on the main thread.
 */
package com.ralnevo.privateme.business.privateimage;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

/**
 * A spinner with a message and an optional progress text such as "3/10". It cannot be cancelled
 * unless setCancelEnabled(true) is called.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    private final TextView progressView;

    public LoadingDialog(Context context) {
        super(context);
        // Android requires the window feature to be requested before setContentView, so this order
        // is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        messageView = (TextView) findViewById(R.id.loading_message);
        progressView = (TextView) findViewById(R.id.loading_progress_text);
        // Without this, the back key or a tap outside could close the dialog while work is still
        // running.
        setCancelable(false);
    }

    /**
     * Creates the dialog and shows it at once.
     */
    public static LoadingDialog create(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        // The dialog is already showing when it is returned, so callers only need to dismiss it.
        dialog.show();
        return dialog;
    }

    public void setCancelEnabled(boolean enabled) {
        setCancelable(enabled);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setShowProgress(boolean show) {
        // GONE rather than INVISIBLE, so a hidden progress line takes up no space.
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setProgressText(String text) {
        progressView.setText(text);
    }
}
