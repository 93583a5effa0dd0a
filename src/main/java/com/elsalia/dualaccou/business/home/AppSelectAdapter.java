package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.view.View;

import com.elsalia.dualaccou.business.AppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select app list. Every app starts selected; a tap toggles its row's check mark and reports
 * to the listener.
 */
public class AppSelectAdapter extends AppListAdapter implements View.OnClickListener {
    private final List<AppModel> selectedApps = new ArrayList<>();

    public AppSelectAdapter(Context context, int headerDisplay, AppSelectListener listener) {
        super(context, headerDisplay, listener);
    }

    public List<AppModel> getSelectedApps() {
        return new ArrayList<>(selectedApps);
    }

    /**
     * A new list selects all its apps, and the listener hears of it so the count is shown.
     */
    @Override
    public void setItems(List<ListItem> items) {
        selectedApps.clear();
        for (ListItem item : items) {
            if (!item.header) {
                selectedApps.add(item.model);
            }
        }
        super.setItems(items);
        listener.onAppSelected(null);
    }

    @Override
    protected void bindItem(AppViewHolder holder, int position, ListItem item) {
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(Integer.valueOf(position));
        if (holder.actionView != null) {
            holder.actionView.setVisibility(selectedApps.contains(item.model) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null && Integer.class.isInstance(tag)) {
            int position = (Integer) tag;
            ListItem item = items.get(position);
            if (!selectedApps.remove(item.model)) {
                selectedApps.add(item.model);
            }
            notifyItemChanged(position);
            listener.onAppSelected(item.model);
        }
    }
}
