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

/**
 * Task-manager screen: a memory summary with the ring, plus a list of running packages, each with
 * a button that ends it.
 */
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
        CommonToolbar commonToolbar = (CommonToolbar) findViewById(2131689581);
        commonToolbar.setToolbarTitleVisibility(false);
        commonToolbar.setNavigationTitleEnable(true);
        commonToolbar.setNavigationTitle(R.string.task_manager);
        commonToolbar.setOptionMenuVisible(true);
        commonToolbar.setOptionMenuResource(R.drawable.setting);
        commonToolbar.setOptionClickListener(new WhiteListMenuListener(this));
        this.loadingView = findViewById(2131689689);
        this.summaryView = findViewById(2131689677);
        this.memoryCircle = (MemoryCircleView) findViewById(2131689678);
        this.otherText = (TextView) findViewById(2131689684);
        this.usedText = (TextView) findViewById(2131689681);
        this.freeText = (TextView) findViewById(2131689687);
        this.processList = (RecyclerView) findViewById(2131689688);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.processList.setLayoutManager(linearLayoutManager);
        this.adapter = new ProcessAdapter();
        this.adapter.setClickListener(this);
        this.processList.setAdapter(this.adapter);
    }

    /**
     * Visibility 4 is INVISIBLE: the summary and list keep their space while the spinner shows.
     * Loading starts after 800 ms.
     */
    private void showLoading() {
        this.summaryView.setVisibility(4);
        this.processList.setVisibility(4);
        this.loadingView.setVisibility(View.VISIBLE);
        TaskExecutor.schedule(new ProcessLoadTask(this), 800);
    }

    /**
     * Returns early while usedText is null, as before the views exist.
     */
    final void refreshUi() {
        if (this.usedText != null) {
            long totalMemory = this.adapter.getTotalMemory();
            long availableMemory = MemoryUtils.getAvailableMemory();
            // When the system gives no free figure, free is taken as five times the listed usage:
            // 100 MB used gives 500 MB free.
            if (availableMemory < 1) {
                availableMemory = totalMemory * 5;
            }
            long totalMemory2 = MemoryUtils.getTotalMemory();
            // When the total is unknown it is set so that "other" ends up equal to free: 100 used,
            // 500 free gives 1100 total and 500 other.
            if (totalMemory2 < 1) {
                totalMemory2 = (availableMemory + totalMemory) + availableMemory;
            }
            totalMemory2 = (totalMemory2 - totalMemory) - availableMemory;
            this.usedText.setText(MemoryUtils.formatSize(totalMemory));
            this.otherText.setText(MemoryUtils.formatSize(totalMemory2));
            this.freeText.setText(MemoryUtils.formatSize(availableMemory));
            this.summaryView.setVisibility(0);
            this.processList.setVisibility(0);
            this.loadingView.setVisibility(4);
            // The ring gets the same three numbers as the texts, so both always agree.
            this.memoryCircle.updateMemoryStatus(totalMemory, totalMemory2, availableMemory);
        }
    }

    /**
     * Taps are ignored while a dismiss animation runs. The row (the button's parent) slides right
     * by its own width and fades out; the kill happens when the animation ends.
     */
    public void onClick(View view) {
        if (this.animator == null || !this.animator.isRunning()) {
            View view2 = (View) view.getParent();
            if (view2 != null) {
                Object tag = view.getTag();
                this.animator = ObjectAnimator.ofPropertyValuesHolder(view2, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationX", new float[]{0.0f, (float) view2.getWidth()}), PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f})});
                this.animator.setDuration(300);
                this.animator.addListener(new DismissAnimationListener(this, tag));
                this.animator.start();
            }
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130968623);
        initViews();
        showLoading();
    }

    /**
     * Drops the click listener so the adapter no longer refers to this activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            this.adapter.setClickListener(null);
        }
    }

    protected void onResume() {
        super.onResume();
    }
}
