/*
 * Screen for choosing several installed apps in a sticky-header list, which is loaded in the
 * background on each start. The add button's count and enabled state track the adapter's
 * selection. Pressing it shows a progress dialog and hands the selected apps to CloneAppsRunnable
 * off the main thread.
 */
package com.elsalia.dualaccou.business.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.business.view.sticky.LayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AddParallelAppActivity extends BaseActivity implements AppSelectListener, View.OnClickListener {
    private CommonToolbar toolbar;
    ProgressBar progressBar;
    AppSelectAdapter adapter;
    private RecyclerView recyclerView;
    private int spanCount;
    private Button addButton;
    List<AppModel> selectedApps = new ArrayList<>();
    private boolean needsProgress;

    @Override
    public void onClick(View view) {
        List<AppModel> apps;
        int id = view.getId();
        // Only the add button is handled, and an empty selection returns without starting
        // anything.
        switch (id) {
            case R.id.parallel_add_btn:
                apps = this.adapter.getSelectedApps();
                if (apps.isEmpty()) {
                    return;
                }
                addSelectedApps(apps);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_parallel_app);
        this.toolbar = (CommonToolbar) findViewById(R.id.parallel_toolbar);
        this.toolbar.setLeftMenuImageEnable(true);
        this.toolbar.setOptionMenuVisible(false);
        this.toolbar.setLeftMenuTextEnable(false);
        this.toolbar.setNavigationTitle(R.string.parallel_title);
        this.toolbar.setNavigationTitleEnable(true);
        this.toolbar.setToolbarTitleVisibility(false);
        this.addButton = (Button) findViewById(R.id.parallel_add_btn);
        this.addButton.setOnClickListener(this);
        this.progressBar = (ProgressBar) findViewById(R.id.parallel_progress);
        this.recyclerView = (RecyclerView) findViewById(R.id.parallel_recycler);
        this.recyclerView.setLayoutManager(new LayoutManager(this));
        this.spanCount = getResources().getInteger(R.integer.app_chooser_header_display);
        this.adapter = new AppSelectAdapter(this, this.spanCount, this);
        this.adapter.setStickyHeaders(true);
        this.adapter.setHeaderDisplay(this.spanCount);
        this.recyclerView.setAdapter(this.adapter);
        // The button starts disabled with a count of 0 until onAppSelected sees a selection.
        this.addButton.setEnabled(false);
        this.addButton.setText(getString(R.string.parallel_add_count, 0));
        this.addButton.setOnClickListener(this);
        this.needsProgress = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Progress shows only on the first start, but the app list reloads on every start.
        if (this.needsProgress) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.needsProgress = false;
        }
        loadApps();
    }

    private void loadApps() {
        TaskExecutor.executeAsync(new LoadInstalledAppsRunnable(this));
    }

    private void addSelectedApps(List<AppModel> list) {
        // The dialog is shown before the background task starts; CloneAppsRunnable receives this
        // activity and the list.
        showDialog(getString(R.string.parallel_adding));
        TaskExecutor.executeAsync(new CloneAppsRunnable(this, list));
    }

    @Override
    public void onAppSelected(AppModel appModel) {
        // The selection is re-read from the adapter on every change rather than taken from the
        // passed model. Three selected apps give an enabled button showing 3, and clearing them
        // all disables it.
        List<AppModel> apps = this.adapter.getSelectedApps();
        this.addButton.setEnabled(!apps.isEmpty());
        this.addButton.setText(getString(R.string.parallel_add_count, apps.size()));
    }

}
