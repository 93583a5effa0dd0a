package com.ralnevo.privateme.business.privateimage;

import android.view.View;

import java.util.List;

final class UpdateListRunnable implements Runnable {
    final LoadHiddenListTask task;
    final List files;

    UpdateListRunnable(LoadHiddenListTask task, List list) {
        this.task = task;
        this.files = list;
    }

    /**
     * null is treated like empty for mEmptyView. Selection mode is left before the new list is
     * set, and a fragment still selecting then leaves it as well.
     */
    public void run() {
        if (files == null || files.isEmpty()) {
            task.fragment.mEmptyView.setVisibility(View.VISIBLE);
        } else {
            task.fragment.mEmptyView.setVisibility(View.GONE);
        }
        task.fragment.mImageSelectView.leaveSelectionMode();
        task.fragment.mImageSelectView.setDataList(files);
        if (task.fragment.mSelectionMode == 1) {
            task.fragment.leaveSelectionMode();
        }
    }
}
