/*
 * Activity that closes itself at once and forwards a "pkgname" extra to
 * HideInstallDownloadActivity. A first launch and an intent delivered again through onNewIntent
 * take the same steps.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SysMarketInstallerProxy extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only marks the activity to close, so the forwarding below still runs.
        this.finish();
        String packageName = this.getIntent().getStringExtra("pkgname");
        // A missing or empty package name starts nothing.
        if (!TextUtils.isEmpty(packageName)) {
            Intent silentInstallerIntent = new Intent(this, HideInstallDownloadActivity.class);
            silentInstallerIntent.putExtra("pkgname", packageName);
            this.startActivity(silentInstallerIntent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.finish();
        String packageName = intent.getStringExtra("pkgname");
        if (!TextUtils.isEmpty(packageName)) {
            Intent silentInstallerIntent = new Intent(this, HideInstallDownloadActivity.class);
            silentInstallerIntent.putExtra("pkgname", packageName);
            this.startActivity(silentInstallerIntent);
        }
    }
}
