/*
 * Popup menu with three choices: enable, disable and lock. Each click is sent to the BasePopupMenu
 * base class as click listener, and AppListAdapter registers as the item listener and tells the
 * choices apart by view id.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.view.BasePopupMenu;

public class AppMenuPopup extends BasePopupMenu{
    
    private LayoutInflater inflater;
    private View menuView;

    public AppMenuPopup(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View createContentView() {
        // The view is built once and reused on each later call, so the listeners are attached only
        // once.
        if (menuView == null) {
            menuView = inflater.inflate(R.layout.popup_menu_notification, null);

            // These three ids are the ones AppListAdapter.onItemClick switches on.
            View enableView = menuView.findViewById(R.id.enable_mode);
            enableView.setOnClickListener(this);

            View disableView = menuView.findViewById(R.id.disable_mode);
            disableView.setOnClickListener(this);

            View lockView = menuView.findViewById(R.id.lock_mode);
            lockView.setOnClickListener(this);
        }
		
        return menuView;
    }
}
