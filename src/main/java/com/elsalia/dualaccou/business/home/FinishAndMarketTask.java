package com.elsalia.dualaccou.business.home;

import com.elsalia.dualaccou.business.util.AppUtil;

/**
 * Finishes the activity at most once; the delayed AppUtil step follows only for a market started
 * hidden (KEY_LAUNCH_MODE is LoadingMode.MODE_HIDDEN).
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
            if (owner.activity.getIntent().getIntExtra(
                    "KEY_LAUNCH_MODE", 0) == LoadingMode.MODE_HIDDEN) {
                AppUtil.showTipDelayed(owner.activity);
            }
        }
    }
}
