/*
 * Binds the whitelist screen's rows: each app model gets an icon, a name, a checkbox showing its
 * WhiteListPrefs flag, and a summary line built from that flag and, when the app is running, its
 * memory size from the activity's entries. Checkbox changes and row taps both reach
 * WhiteListCheckListener, which saves the flag and calls updateSummary again.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;

import java.util.ArrayList;
import java.util.List;

class WhiteListAdapter extends RecyclerView.Adapter<WhiteListViewHolder> {
    final BoostWhiteListActivity activity;
    private List<AppModel> apps;

    public WhiteListAdapter(BoostWhiteListActivity boostWhiteListActivity) {
        this.apps = new ArrayList();
        this.activity = boostWhiteListActivity;
    }

    /**
     * Four cases: whitelisted and running shows the summary string with the size; whitelisted only
     * shows it with an empty argument; running only shows the bare size; neither hides the line.
     */
    final void updateSummary(AppModel appModel, WhiteListViewHolder whiteListViewHolder, boolean whiteListed) {
        ProcessEntry entry = this.activity.findEntry(appModel.packageName);
        if (whiteListed || entry != null) {
            whiteListViewHolder.summaryView.setVisibility(View.VISIBLE);
            Spanned fromHtml;
            if (whiteListed && entry != null) {
                // Example: a 45M entry fills the argument with "45M" followed by two spaces.
                fromHtml = Html.fromHtml(this.activity.getString(R.string.white_list_summary, new Object[]{MemoryUtils.formatSize(entry.memoryBytes) + "  "}));
                whiteListViewHolder.summaryView.setText(fromHtml);
                return;
            } else if (whiteListed) {
                fromHtml = Html.fromHtml(this.activity.getString(R.string.white_list_summary, new Object[]{""}));
                whiteListViewHolder.summaryView.setText(fromHtml);
                return;
            } else {
                // entry is non-null here, because whiteListed is false and the outer test passed.
                whiteListViewHolder.summaryView.setText(MemoryUtils.formatSize(entry.memoryBytes));
                return;
            }
        }
        whiteListViewHolder.summaryView.setVisibility(View.GONE);
    }

    public void onBindViewHolder(WhiteListViewHolder whiteListViewHolder, int position) {
        AppModel appModel = this.apps.get(position);
        whiteListViewHolder.iconView.setImageDrawable(appModel.getIcon());
        whiteListViewHolder.nameView.setText(appModel.getLabel());
        boolean isWhiteListed = WhiteListPrefs.isWhiteListed(appModel.packageName);
        // A reused holder still carries the previous app's listener, which setChecked would fire.
        whiteListViewHolder.checkBox.setOnCheckedChangeListener(null);
        whiteListViewHolder.checkBox.setChecked(isWhiteListed);
        updateSummary(appModel, whiteListViewHolder, isWhiteListed);
        // Attached only after setChecked, so binding is never treated as a user change.
        whiteListViewHolder.checkBox.setOnCheckedChangeListener(new WhiteListCheckListener(this, appModel, whiteListViewHolder));
        // The last row shows the footer and hides its divider while keeping its space.
        if (position == this.apps.size() - 1) {
            whiteListViewHolder.footerView.setVisibility(View.VISIBLE);
            whiteListViewHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            whiteListViewHolder.footerView.setVisibility(View.INVISIBLE);
            whiteListViewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // A new listener on each bind keeps it tied to this holder.
        whiteListViewHolder.itemView.setOnClickListener(new RowClickListener(this, whiteListViewHolder));
    }

    public void setApps(List<AppModel> list) {
        this.apps.clear();
        // list must not be null, since addAll throws on null.
        this.apps.addAll(list);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.apps.size();
    }

    public WhiteListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WhiteListViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_white_list, null));
    }
}
