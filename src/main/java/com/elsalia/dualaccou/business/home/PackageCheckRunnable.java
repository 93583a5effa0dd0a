/*
 * Checks a newly seen package against RuleLoader's filter. If the package passes, it posts
 * PostCheckRunnable to the main thread, which calls the owner's gotoMarket with the package name.
 * Null package info or a filtered app ends the check with no further action.
 */
package com.elsalia.dualaccou.business.home;

import android.content.pm.PackageInfo;

import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.rule.RuleLoader;

final class PackageCheckRunnable
        implements Runnable {
    final PackageInfo packageInfo;
    final String packageName;
    final PackageAddedHandler owner;
    PackageCheckRunnable(PackageAddedHandler owner, PackageInfo packageInfo, String packageName) {
        this.owner = owner;
        this.packageInfo = packageInfo;
        this.packageName = packageName;
    }
    public void run() {
        if(this.packageInfo != null) {
            AppModel model = new AppModel(this.packageInfo);
            if(!RuleLoader.shouldFilter(model)) {
                // gotoMarket runs on the main handler, not on the thread that ran this check.
                TaskExecutor.getMainHandler().post(new PostCheckRunnable(this, this.packageName));
            }
        }

    }
}
