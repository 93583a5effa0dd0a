/*
 * Finishes a row dismissal started in ProcessSettingActivity: when the slide-out animation ends,
 * it kills the tapped package, drops the entry from the adapter, redraws the memory summary and
 * logs an analytics event.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.animation.Animator;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.local.LocalAppManager;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class DismissAnimationListener implements Animator.AnimatorListener {
    final ProcessSettingActivity activity;
    final Object tag;

    DismissAnimationListener(ProcessSettingActivity processSettingActivity, Object tag) {
        this.activity = processSettingActivity;
        this.tag = tag;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // The tag comes from the kill button and is the row's ProcessEntry; any other tag does
        // nothing. Android also calls onAnimationEnd after a cancel, so this path runs then too.
        if (this.tag instanceof ProcessEntry) {
            ProcessEntry processEntry = (ProcessEntry) this.tag;
            LocalAppManager.getInstance().killApp(processEntry.packageName, 0);
            if (this.activity.adapter != null) {
                this.activity.adapter.removeItem(processEntry);
            }
            this.activity.refreshUi();
            AnalyticsHelper.logEvent(PrivateApp.getApp(), "Task Manager", processEntry.packageName);
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
