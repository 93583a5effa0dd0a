/*
 * Applies a freshly loaded app list to the home screen. It hides the progress bar if there is one,
 * copies the list into the fragment's app list and updates the adapter. It then adds the speed-up
 * shortcut and the home ad section headers plus an empty placeholder, and queues the ad load. Only
 * on the first run does it ask a HomeTabActivity host to show the rating prompt.
 */
package com.elsalia.dualaccou.business.home;

import android.view.View;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.pstep.SpeedUpActivity;

import java.util.List;

final class UpdateAppsRunnable implements Runnable {
    final HomeFragment fragment;
    final List list;

    UpdateAppsRunnable(HomeFragment homeFragment, List list) {
        this.fragment = homeFragment;
        this.list = list;
    }

    @Override
    public void run() {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        // Clearing before addAll replaces the contents, so repeated refreshes do not duplicate
        // apps.
        fragment.appList.clear();
        fragment.appList.addAll(this.list);
        fragment.adapter.updateAppList(fragment.appList);
        fragment.adapter.ensureSectionHeader(new ShortcutItem(SpeedUpActivity.createHomeIntent(), fragment.getAppResources().getDrawable(R.drawable.icon_quick_speedup_big), fragment.getAppResources().getString(R.string.speed_up)));
        fragment.adapter.setAdBindListener(fragment);
        AdAppItem adAppItem = new AdAppItem(com.elsalia.dualaccou.ad.AdManager.AdType.HOME_APP);
        fragment.adapter.ensureSectionHeader(adAppItem);
        fragment.adapter.addEmptyPlaceholder();
        // The ad is loaded in a separate main-thread post that runs after these list changes.
        TaskExecutor.postToMain(new LoadAdRunnable(this));
        if (fragment.initialized) {
            // The flag is cleared before the prompt so that later refreshes skip it.
            fragment.initialized = false;
            BaseActivity hostActivity = fragment.getHostActivity();
            if (hostActivity instanceof HomeTabActivity) {
                ((HomeTabActivity) hostActivity).showRatingPrompt();
            }
        }
    }
}
