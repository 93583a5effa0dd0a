/*
 * Builds and shows an alphabetically sectioned list of apps for a RecyclerView that is laid out by
 * sticky-section layout managers. buildItems turns each AppModel into a sort key through
 * PinyinConverter and sorts the keys with SortKeyComparator. It then puts a header ListItem before
 * each run of keys that share a first character. setItems copies that result into the adapter's
 * list. onBindViewHolder reads that list and writes GridSLM layout params, and subclasses add
 * per-app binding through bindItem. setStickyHeaders and setHeaderDisplay change shared header
 * state and rebind only the header rows.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.util.PinyinConverter;
import com.elsalia.dualaccou.business.view.sticky.GridSLM;
import com.elsalia.dualaccou.business.view.sticky.LinearSLM;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
    private static final String TAG = AppListAdapter.class.getSimpleName();
    protected final AppSelectListener listener;
    /**
     * Backing list for getItemCount, getItemViewType and onBindViewHolder; it is final, so
     * setItems clears and refills it in place rather than replacing it.
     */
    protected final List<ListItem> items;
    protected boolean stickyHeaders;
    /**
     * Copied into every header's layout params at bind time, so a change reaches the screen only
     * through refreshHeaders.
     */
    protected int headerDisplay;
    protected Context context;

    public AppListAdapter(Context context, int headerDisplay, AppSelectListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.headerDisplay = headerDisplay;
        this.items = new ArrayList<>();
    }

    /**
     * Notifies only the header positions, so their layout params are recomputed with the new
     * stickyHeaders or headerDisplay while app rows are left alone.
     */
    private void refreshHeaders() {
        int size = this.items.size();

        for (int i = 0; i < size; ++i) {
            if ((this.items.get(i)).header) {
                this.notifyItemChanged(i);
            }
        }

    }

    private void logSortedModels(List<SortableModel> list) {
        StringBuilder sb = new StringBuilder();
        for (SortableModel model : list) {
            sb.append("[").append(model.model.getLabel()).append(", ").append(model.sortKey).append("]").append("\n");
        }
        LogUtils.d(TAG, "printSortedModels, models: %s", sb.toString());
    }

    /**
     * Removes every non-breaking space (U+00A0) and then trims, so a label padded with them does
     * not get a blank leading sort character.
     */
    private static String stripNbsp(String s) {
        return s.replaceAll("\u00a0", "").trim();
    }

    public void setStickyHeaders(boolean stickyHeaders) {
        this.stickyHeaders = stickyHeaders;
        this.refreshHeaders();
    }

    public void setHeaderDisplay(int headerDisplay) {
        this.headerDisplay = headerDisplay;
        this.refreshHeaders();
    }

    protected abstract void bindItem(AppViewHolder holder, int position, ListItem item);

    /**
     * Has no side effect on the adapter; the returned list must be passed to setItems to be shown.
     */
    public List<ListItem> buildItems(List<AppModel> models) {
        List<SortableModel> sortables = new ArrayList<>();
        for (AppModel model : models) {
            SortableModel sortable = new SortableModel();
            sortable.model = model;
            sortable.sortKey = PinyinConverter.convertToPinyin(this.context, stripNbsp(model.getLabel())).toUpperCase(Locale.ENGLISH);
            // An empty key is replaced so that substring(0, 1) below cannot throw on an empty
            // string; such apps end up grouped under "#".
            if (TextUtils.isEmpty(sortable.sortKey)) {
                sortable.sortKey = "#123";
            }

            sortables.add(sortable);
        }
        Collections.sort(sortables, new SortKeyComparator());
        logSortedModels(sortables);

        List<ListItem> items = new ArrayList<>();
        // headerIndex counts the headers emitted and dataIndex counts the apps, so their sum is
        // the index the next header will take in items. For keys CAMERA, CHROME, MAPS, the result
        // is header C at 0, then CAMERA and CHROME, then header M at 2 + 1 = 3, then MAPS.
        int headerIndex = 0, dataIndex = 0, firstPosition = 0;
        String previousIndicator = "";

        for (SortableModel model : sortables) {
            String currentIndicator = model.sortKey.substring(0, 1);
            // A header item starts a new section whenever the first letter changes
            if (!TextUtils.equals(previousIndicator, currentIndicator)) {
                firstPosition = dataIndex + headerIndex;
                headerIndex++;
                ListItem headerItem = new ListItem(currentIndicator, true, 1, firstPosition);
                items.add(headerItem);
                previousIndicator = currentIndicator;
            }

            // Each app row carries the index of its section's header, which the section layout
            // uses to find where the section starts. A layoutType of 1 selects GridSLM when the
            // row is bound.
            ListItem item = new ListItem(model.sortKey, false, 1, firstPosition);
            item.model = model.model;
            items.add(item);
            dataIndex++;
        }
        LogUtils.d(TAG, "resetAppModels finish....");
        return items;
    }

    /**
     * Does a full notifyDataSetChanged with no diffing, so every visible row is rebound.
     */
    public void setItems(List<ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
        LogUtils.d(TAG, "resetAppModels notify change.....");
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        ListItem listItem = this.items.get(position);
        View itemView = holder.itemView;

        // Converts whatever params the view already has into GridSLM params, so recycled and new
        // views are handled alike.
        GridSLM.LayoutParams layoutParams = GridSLM.LayoutParams.from(itemView.getLayoutParams());
        if (listItem.header) {
            holder.bind(listItem.title, null);
            layoutParams.headerDisplay = this.headerDisplay;
            // Headers span the full width when inline, or when sticky and not overlaid. Otherwise
            // they wrap their content.
            if (layoutParams.isHeaderInline() || this.stickyHeaders && !layoutParams.isHeaderOverlay()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Header margins are left to the layout manager only when headers are not sticky.
            layoutParams.headerEndMarginIsAuto = !this.stickyHeaders;
            layoutParams.headerStartMarginIsAuto = !this.stickyHeaders;
        } else {
            // App rows need a non-null model, which buildItems always sets. bindItem runs after
            // the base title and icon are set, so a subclass can override them.
            holder.bind(listItem.model.getLabel(), listItem.model.getIcon());
            this.bindItem(holder, position, listItem);
        }

        // A layoutType of 0 uses LinearSLM and any other value uses GridSLM; every item from
        // buildItems uses 1.
        layoutParams.setSlm(listItem.layoutType == 0 ? LinearSLM.ID : GridSLM.ID);
        layoutParams.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.app_item_height));
        // Three columns, each as wide as the app_item_height dimension.
        layoutParams.setNumColumns(3);
        layoutParams.setFirstPosition(listItem.firstPosition);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * 1 marks a header and 0 an app; onCreateViewHolder relies on these same values to choose the
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        if ((this.items.get(position)).header) {
            return 1;
        }
        return 0;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_chooser_listitem_bucket, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_chooser_listitem_app, parent, false);
        }

        return new AppViewHolder(itemView);
    }
}
