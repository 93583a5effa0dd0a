package com.elsalia.dualaccou.business.settings.process;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.HomeAdapter;

import java.util.List;

/**
 * Fetches the app models and passes them to the main thread through WhiteListApplyTask.
 */
final class WhiteListLoadTask implements Runnable {
    final BoostWhiteListActivity activity;

    WhiteListLoadTask(BoostWhiteListActivity boostWhiteListActivity) {
        this.activity = boostWhiteListActivity;
    }

    public void run() {
        List<AppModel> normalAppModels = HomeAdapter.getNormalAppModels();
        TaskExecutor.postToMain(new WhiteListApplyTask(this, normalAppModels));
    }
}
