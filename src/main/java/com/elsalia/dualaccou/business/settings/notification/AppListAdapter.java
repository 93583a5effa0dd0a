/*
 * Shows one row per app with a status label read from LocalAppStateManager: locked, enabled or
 * disabled. Tapping a row's label stores that row's holder as the data of the shared AppMenuPopup
 * and shows the popup at the label. Picking a popup item calls back into onItemClick, which reads
 * the holder back from the popup, rewrites the label and saves the new enabled and banner flags
 * for that package. setApps replaces the whole list and redraws it. Every state call passes 0 as
 * its last argument.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.view.OnPopupItemClickListener;
import com.elsalia.dualaccou.client.local.LocalAppStateManager;

import java.util.ArrayList;
import java.util.List;

class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> implements View.OnClickListener, OnPopupItemClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * One popup serves every row; the row it acts on travels as the popup's data, set in onClick.
     */
    private AppMenuPopup menuPopup;
    /**
     * setApps copies the caller's entries into this list rather than keeping the caller's list
     * object.
     */
    private List<AppModel> apps = new ArrayList<AppModel>();
    final NotificationSettingActivity activity;

    public AppListAdapter(NotificationSettingActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        menuPopup = new AppMenuPopup(context);
        menuPopup.setItemClickListener(this);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_* attributes from XML are not
        // applied.
        View view = inflater.inflate(R.layout.notification_item, null);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppModel app = apps.get(position);
        holder.app = app;
        holder.icon.setImageDrawable(app.getIcon());
        holder.nameView.setText(app.getLabel());
        // The holder is stored as the label's tag so onClick can hand it to the popup and
        // onItemClick can find the row again.
        holder.actionView.setOnClickListener(this);
        holder.actionView.setTag(holder);

        boolean locked = LocalAppStateManager.getInstance().isAppLocked(app.packageName, 0);
        boolean enabled = LocalAppStateManager.getInstance().isAppEnabled(app.packageName, 0);
		// Locked wins: a locked app shows the lock label in the accent color whatever its enabled
		// flag is.
		if (locked) {
            holder.actionView.setText(R.string.notification_action_locked_applock);
            holder.actionView.setTextColor(context.getResources().getColor(R.color.accent));
        } else {
            holder.actionView.setText(enabled ? R.string.notification_action_enabled : R.string.notification_action_disabled);
            holder.actionView.setTextColor(context.getResources().getColor(enabled ? R.color.accent : R.color.light_gray_3));
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void setApps(List<AppModel> apps) {
        this.apps.clear();
        this.apps.addAll(apps);
        notifyDataSetChanged();
    }
    
    @Override
    public void onItemClick(View view) {
        // The holder was put here by onClick; a null value means the popup has no row to act on,
        // so nothing changes.
        AppViewHolder holder = (AppViewHolder) menuPopup.getData();
        if (holder == null) {
            return;
        }

        final int id = view.getId();
        boolean showBanner = false;
        // These defaults hold for any other id, which still writes enabled=true and
        // showBanner=false below.
        boolean enabled = true;
        switch (id) {
            case R.id.enable_mode:
                enabled = true;
                holder.actionView.setText(R.string.notification_action_enabled);
                holder.actionView.setTextColor(context.getResources().getColor(R.color.accent));
                break;
            case R.id.disable_mode:
                enabled = false;
                holder.actionView.setText(R.string.notification_action_disabled);
                holder.actionView.setTextColor(context.getResources().getColor(R.color.light_gray_3));
                break;
            // Lock mode counts as enabled and also turns the banner flag on.
            case R.id.lock_mode:
                enabled = true;
                showBanner = true;
                holder.actionView.setText(R.string.notification_action_locked_applock);
                holder.actionView.setTextColor(context.getResources().getColor(R.color.accent));

                // When access is not yet granted, the dialog helper is called and the flag is set
                // to true, so later lock choices skip this branch while the flag stays true.
                boolean granted = LocalAppStateManager.getInstance().isAccessGranted(0);
                if (!granted) {
                    activity.showPermissionDialog();
                    LocalAppStateManager.getInstance().setAccessGranted(true, 0);
                }
                break;
            default:
                break;
        }
        
        // The label changes at once, but the flags are saved only when the holder is bound to an
        // app.
        if (holder.app != null) {
            LocalAppStateManager.getInstance().setAppEnabled(holder.app.packageName, enabled, 0);
            LocalAppStateManager.getInstance().setAppBannerShown(showBanner, holder.app.packageName, 0);
        }
        
        menuPopup.dismiss();


    }

    @Override
    public void onClick(View view) {
        // The data must be set before show so that onItemClick can read the row back.
        menuPopup.setData(view.getTag());
        menuPopup.show(view);
    }

}
