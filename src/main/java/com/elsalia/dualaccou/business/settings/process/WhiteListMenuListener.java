/*
 * Ignores which view and menu id were clicked: any menu click starts BoostWhiteListActivity from
 * the task manager activity held here.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.content.Intent;
import android.view.View;

import com.elsalia.dualaccou.business.view.OnMenuClickListener;

/**
 * The task manager's toolbar option opens the boost white list.
 */
final class WhiteListMenuListener implements OnMenuClickListener {
    final ProcessSettingActivity activity;

    WhiteListMenuListener(ProcessSettingActivity activity) {
        this.activity = activity;
    }

    public void onMenuClick(View view, int menuId) {
        this.activity.startActivity(new Intent(this.activity, BoostWhiteListActivity.class));
    }
}
