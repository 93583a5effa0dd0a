package com.elsalia.dualaccou.business.settings.process;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.HomeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the app models and the running entries and passes them to the main thread through
 * WhiteListApplyTask.
 */
final class WhiteListLoadTask implements Runnable {
    final BoostWhiteListActivity activity;
    final List<ProcessEntry> entries = new ArrayList<>();

    WhiteListLoadTask(BoostWhiteListActivity boostWhiteListActivity) {
        this.activity = boostWhiteListActivity;
    }

    public void run() {
        List<AppModel> normalAppModels = HomeAdapter.getNormalAppModels();
        ProcessAdapter.collectRunningApps(this.entries);
        TaskExecutor.postToMain(new WhiteListApplyTask(this, normalAppModels));
    }
}
