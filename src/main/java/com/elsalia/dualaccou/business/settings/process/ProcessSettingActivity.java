/*
 * Task manager screen: shows a spinner, loads running packages after a delay, then shows a memory
 * ring with used, other and free totals above a list of packages that can each be killed. Tapping
 * a kill button slides its row out; when that animation ends, DismissAnimationListener kills the
 * package and calls refreshUi, which recomputes the totals from the adapter.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.view.CommonToolbar;

public class ProcessSettingActivity extends BaseActivity implements View.OnClickListener {
    ProcessAdapter adapter;
    private ObjectAnimator animator;
    private TextView freeText;
    private View loadingView;
    private MemoryCircleView memoryCircle;
    private TextView otherText;
    private RecyclerView processList;
    private View summaryView;
    private TextView usedText;

    private void initViews() {
        CommonToolbar commonToolbar = (CommonToolbar) findViewById(R.id.process_toolbar);
        commonToolbar.setToolbarTitleVisibility(false);
        commonToolbar.setNavigationTitleEnable(true);
        commonToolbar.setNavigationTitle(R.string.task_manager);
        commonToolbar.setOptionMenuVisible(true);
        commonToolbar.setOptionMenuResource(R.drawable.setting);
        // The gear option is handled by WhiteListMenuListener, which is given this activity.
        commonToolbar.setOptionClickListener(new WhiteListMenuListener(this));
        this.loadingView = findViewById(R.id.process_loading);
        this.summaryView = findViewById(R.id.process_summary);
        this.memoryCircle = (MemoryCircleView) findViewById(R.id.process_memory_circle);
        this.otherText = (TextView) findViewById(R.id.process_other_text);
        this.usedText = (TextView) findViewById(R.id.process_used_text);
        this.freeText = (TextView) findViewById(R.id.process_free_text);
        this.processList = (RecyclerView) findViewById(R.id.process_list);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.processList.setLayoutManager(linearLayoutManager);
        this.adapter = new ProcessAdapter();
        // This activity handles kill button taps in onClick.
        this.adapter.setClickListener(this);
        this.processList.setAdapter(this.adapter);
    }

    /**
     * INVISIBLE: the summary and list keep their space while the spinner shows.
     * Loading starts after 800 ms.
     */
    private void showLoading() {
        this.summaryView.setVisibility(View.INVISIBLE);
        this.processList.setVisibility(View.INVISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
        TaskExecutor.schedule(new ProcessLoadTask(this), 800);
    }

    final void refreshUi() {
        // Null until initViews has run, so earlier calls do nothing.
        if (this.usedText != null) {
            // Used memory is the sum over the listed entries, not a system figure.
            long usedMemory = this.adapter.getTotalMemory();
            long availableMemory = MemoryUtils.getAvailableMemory();
            // With no system figure, free memory is taken as five times used memory.
            if (availableMemory < 1) {
                availableMemory = usedMemory * 5;
            }
            long otherMemory = MemoryUtils.getTotalMemory();
            if (otherMemory < 1) {
                // Chosen so that the subtraction below leaves other equal to free memory.
                otherMemory = (availableMemory + usedMemory) + availableMemory;
            }
            // Other is total minus used minus free. Example: total 4096M, used 100M and free 1536M
            // give other 2460M; with both system figures missing and used at 100M, free becomes
            // 500M, total 1100M and other 500M.
            otherMemory = (otherMemory - usedMemory) - availableMemory;
            this.usedText.setText(MemoryUtils.formatSize(usedMemory));
            this.otherText.setText(MemoryUtils.formatSize(otherMemory));
            this.freeText.setText(MemoryUtils.formatSize(availableMemory));
            this.summaryView.setVisibility(View.VISIBLE);
            this.processList.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.INVISIBLE);
            // The ring gets the same three numbers shown in the texts.
            this.memoryCircle.updateMemoryStatus(usedMemory, otherMemory, availableMemory);
        }
    }

    public void onClick(View view) {
        // Taps are ignored while a dismissal is still running, so only one row is removed at a
        // time.
        if (this.animator == null || !this.animator.isRunning()) {
            // The button's parent is taken to be the row view that slides out.
            View row = (View) view.getParent();
            if (row != null) {
                // The ProcessEntry set in ProcessAdapter.onBindViewHolder.
                Object tag = view.getTag();
                // Slides the row right by its own width while fading it out, over 300 ms.
                this.animator = ObjectAnimator.ofPropertyValuesHolder(row, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationX", new float[]{0.0f, (float) row.getWidth()}), PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f})});
                this.animator.setDuration(300);
                this.animator.addListener(new DismissAnimationListener(this, tag));
                this.animator.start();
            }
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_process_setting);
        initViews();
        // initViews must run first, because showLoading and later refreshUi use the views and
        // adapter it sets up.
        showLoading();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            // Removes this activity as the adapter's click listener.
            this.adapter.setClickListener(null);
        }
    }

    protected void onResume() {
        super.onResume();
    }
}
