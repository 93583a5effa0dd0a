/*
 * Handles the dialog button that leads to uninstall protection. It opens PreventUninstallActivity
 * from the fragment's host activity by explicit class name and logs a uninstallprotect event
 * tagged app_dia.
 */
package com.elsalia.dualaccou.business.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.profile.PreventUninstallActivity;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

final class UninstallProtectClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    UninstallProtectClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setClassName(fragment.getHostActivity(), PreventUninstallActivity.class.getName());
        fragment.startActivity(intent);
        AnalyticsHelper.logEvent(PrivateApp.getContext(), "uninstallprotect", "app_dia");
    }
}
