package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.util.AppUtil;

/**
 * Finishes the activity at most once; the delayed AppUtil step follows only when the intent set
 * KEY_MARKET to true.
 */
final class FinishAndMarketTask implements Runnable {
    final LoadingRunnable owner;

    FinishAndMarketTask(LoadingRunnable loadingRunnable) {
        owner = loadingRunnable;
    }

    @Override
    public void run() {
        if (!owner.activity.isFinishing()) {
            owner.activity.finish();
            if (owner.activity.getIntent().getBooleanExtra(
                    "KEY_MARKET", false)) {
                AppUtil.runDelayed(owner.activity);
            }
        }
    }
}
