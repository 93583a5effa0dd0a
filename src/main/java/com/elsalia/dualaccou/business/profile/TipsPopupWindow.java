/*
 * Wraps a PopupWindow whose content is inflated from layout_popup_notify in the constructor, with
 * that layout's action_view wired to this object as its click listener. Callers pass a
 * ViewClickListener through setCallback and close the popup with dismiss; nothing in this class
 * shows the popup.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

/**
 * Popup whose action view forwards clicks to the callback's onViewClick. With no callback set,
 * clicks are ignored.
 */
public class TipsPopupWindow implements View.OnClickListener {

    private View rootView;
    private PopupWindow popupWindow;
    private LayoutInflater inflater;

    private TextView actionView;

    private ViewClickListener callback;

    public TipsPopupWindow(Context context) {
        popupWindow = new PopupWindow(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.layout_popup_notify, null);
        popupWindow.setContentView(rootView);
        initViews();
    }

    private void initViews() {
        // The layout must contain a view with id action_view; otherwise the lookup gives null and
        // the listener call below fails inside the constructor.
        actionView = (TextView) rootView.findViewById(R.id.action_view);
        actionView.setOnClickListener(this);
    }

    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Can be called at any time: the last callback set receives clicks, and null stops forwarding.
     */
    public void setCallback(ViewClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onViewClick(v);
        }
    }
}
