/*
 * Shows a vertical list of apps, each with a checkbox that exempts it from the task manager's kill
 * list, and reloads that list in the background on every start. WhiteListAdapter renders the rows
 * and asks findEntry for a running process's memory size, so entries is state that the adapter
 * reads while binding.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.view.OnMenuClickListener;

import java.util.ArrayList;
import java.util.List;

public class BoostWhiteListActivity extends BaseActivity implements OnMenuClickListener {
    private CommonToolbar toolbar;
    private RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    /**
     * Running processes searched by findEntry; it starts empty, so until it is filled every lookup
     * returns null and rows show no memory size.
     */
    List<ProcessEntry> entries;
    WhiteListAdapter adapter;
    View emptyView;

    public BoostWhiteListActivity() {
        this.entries = new ArrayList();
    }

    /**
     * Returns the first entry whose package name equals packageName, or null for a null name or no
     * match.
     */
    ProcessEntry findEntry(String packageName) {
        if (packageName == null) {
            return null;
        }
        // Linear scan on each call, and WhiteListAdapter calls it once per bound row, so the cost
        // grows with row count times entry count.
        for (ProcessEntry processEntry : this.entries) {
            if (packageName.equals(processEntry.packageName)) {
                return processEntry;
            }
        }
        return null;
    }

    private void loadApps() {
        // Runs WhiteListLoadTask through TaskExecutor; that task gathers the app models and
        // running processes and hands them back to the main thread.
        TaskExecutor.executeAsync(new WhiteListLoadTask(this));
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_boost_white_list);
        this.toolbar = (CommonToolbar) findViewById(R.id.white_list_toolbar);
        this.toolbar.setLeftMenuImageEnable(true);
        // Option menu clicks go to onMenuClick, which does nothing.
        this.toolbar.setOptionClickListener(this);
        this.toolbar.setOptionMenuVisible(false);
        this.toolbar.setToolbarTitleVisibility(false);
        this.toolbar.setNavigationTitle(getString(R.string.white_list_title));
        this.toolbar.setNavigationTitleEnable(true);
        this.recyclerView = (RecyclerView) findViewById(R.id.white_list_recycler);
        // Vertical, not reversed.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The adapter keeps this activity for findEntry and for string resources.
        this.adapter = new WhiteListAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.emptyView = findViewById(R.id.white_list_empty_view);
    }

    public void onMenuClick(View view, int menuId) {
    }

    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen reloads the apps and memory
        // figures.
        loadApps();
    }
}
