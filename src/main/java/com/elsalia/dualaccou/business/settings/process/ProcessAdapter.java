/*
 * Backs the task manager list. collectRunningApps builds one ProcessEntry per package from the
 * running processes; the adapter holds those entries, sums their memory and binds each row with
 * icon, label, size and a kill button. The owning activity supplies the kill button's listener,
 * and removeItem and setItems(null) re-measure the remaining entries after a kill.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.client.local.LocalAppManager;
import com.elsalia.dualaccou.helper.proto.RunningAppProcessInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcessAdapter extends RecyclerView.Adapter<ProcessViewHolder> {
    private View.OnClickListener clickListener;
    /**
     * Changed only through setItems and removeItem.
     */
    private ArrayList<ProcessEntry> items = new ArrayList();

    /**
     * Appends to list without clearing it. A process that lists several packages counts toward
     * each of them, and a package spread over several processes collects all their pids.
     */
    public static void collectRunningApps(List<ProcessEntry> list) {
        List<RunningAppProcessInfo> runningApps = LocalAppManager.getInstance().getRunningAppProcesses();
        HashMap<String, List<Integer>> hashMap = new HashMap<>(runningApps.size());
        for (RunningAppProcessInfo runningAppProcessInfo : runningApps) {
            // Processes with no package list are skipped.
            if (runningAppProcessInfo.pkgList != null && runningAppProcessInfo.pkgList.length > 0) {
                for (String packageName : runningAppProcessInfo.pkgList) {
                    if (hashMap.containsKey(packageName)) {
                        List<Integer> pids = hashMap.get(packageName);
                        if (pids == null) {
                            pids = new ArrayList<>();
                        }
                        pids.add(Integer.valueOf(runningAppProcessInfo.pid));
                    } else {
                        List<Integer> pids = new ArrayList<>();
                        pids.add(Integer.valueOf(runningAppProcessInfo.pid));
                        hashMap.put(packageName, pids);
                    }
                }
            }
        }
        // HashMap iteration order is unspecified, so these rows follow any caller-added entries in
        // no fixed order.
        for (String packageName : hashMap.keySet()) {
            list.add(new ProcessEntry(packageName, hashMap.get(packageName).toArray(new Integer[0])));
        }
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * A non-null list replaces the items; null keeps them and re-measures each entry's memory
     * instead. Either way every row is rebound.
     */
    public synchronized void setItems(List<ProcessEntry> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        } else {
            for (ProcessEntry processEntry : this.items) {
                processEntry.refreshMemory();
            }
        }
        notifyDataSetChanged();
    }

    public synchronized long getTotalMemory() {
        long total = 0;
        for (ProcessEntry processEntry : this.items) {
            // Sums the stored memoryBytes; it does not re-measure.
            total += processEntry.memoryBytes;
        }
        return total;
    }

    public synchronized void removeItem(ProcessEntry processEntry) {
        // ProcessEntry does not override equals, so this removes by identity, meaning the same
        // object the kill button was tagged with.
        this.items.remove(processEntry);
        // Re-measures the remaining entries, since freed memory can change their figures.
        setItems(null);
    }

    public void onBindViewHolder(ProcessViewHolder processViewHolder, int position) {
        ProcessEntry processEntry = this.items.get(position);
        // Undoes the slide-out and fade from ProcessSettingActivity.onClick, which a recycled
        // holder would otherwise keep.
        processViewHolder.itemView.setTranslationX(0.0f);
        processViewHolder.itemView.setAlpha(1.0f);
        processViewHolder.iconView.setImageDrawable(processEntry.icon);
        processViewHolder.labelView.setText(processEntry.label);
        processViewHolder.memoryView.setText(MemoryUtils.formatSize(processEntry.memoryBytes));
        // The tag lets the click handler and DismissAnimationListener find the entry to kill.
        processViewHolder.killButton.setTag(processEntry);
        // The app's own package gets a hidden button with no listener; an entry with a null
        // package still gets a working one.
        if (processEntry.packageName == null || !processEntry.packageName.equals(PrivateApp.getApp().getPackageName())) {
            processViewHolder.killButton.setVisibility(View.VISIBLE);
            processViewHolder.killButton.setOnClickListener(this.clickListener);
        } else {
            processViewHolder.killButton.setVisibility(View.INVISIBLE);
            processViewHolder.killButton.setOnClickListener(null);
        }
        // The last row swaps its divider for the footer.
        if (position == getItemCount() - 1) {
            processViewHolder.dividerView.setVisibility(View.GONE);
            processViewHolder.footerView.setVisibility(View.VISIBLE);
            return;
        }
        processViewHolder.dividerView.setVisibility(View.VISIBLE);
        processViewHolder.footerView.setVisibility(View.GONE);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public ProcessViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ProcessViewHolder(LayoutInflater.from(PrivateApp.getApp()).inflate(R.layout.item_process, null));
    }
}
