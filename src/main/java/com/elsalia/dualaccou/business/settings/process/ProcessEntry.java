/*
 * Represents one running package in the task manager: its pids, a display label and icon, and a
 * memory figure in bytes. Construction loads the label and icon from the installed package, falls
 * back to a stored package archive, then measures memory; refreshMemory can be called again later
 * to re-measure.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.client.local.AppInfoStore;

import java.util.Random;

public class ProcessEntry {
    /**
     * Shared by all entries and created on first use by the fallback.
     */
    private static Random random;
    public CharSequence label;
    public long memoryBytes;
    public String packageName;
    public int[] pids;
    public Drawable icon;

    public ProcessEntry(String packageName, int[] pids) {
        this.packageName = packageName;
        this.pids = pids;
        loadInfo();
    }

    /**
     * Unboxes the pids; a null or empty array leaves pids null, which makes getProcessMemory
     * return 0 and triggers the fallback size.
     */
    public ProcessEntry(String packageName, Integer[] boxedPids) {
        int[] pids = null;
        int i = 0;
        if (!(boxedPids == null || boxedPids.length <= 0)) {
            pids = new int[boxedPids.length];
            int length = boxedPids.length;
            while (i < length) {
                pids[i] = boxedPids[i].intValue();
                i++;
            }
        }
        this.packageName = packageName;
        this.pids = pids;
        loadInfo();
    }

    private void loadInfo() {
        PackageManager packageManager = PrivateApp.getApp().getPackageManager();
        try {
            // Throws for a package not installed on the device; the empty catch then leaves label
            // null so the archive path below runs.
            PackageInfo packageInfo = packageManager.getPackageInfo(this.packageName, 0);
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null) {
                    this.label = applicationInfo.loadLabel(packageManager);
                }
                this.icon = AppUtil.getScaledAppIcon(this.packageName);
            }
        } catch (Exception e) {
        }
        // Label is still null here either when getPackageInfo failed or when it had no
        // applicationInfo; the archive path then also replaces the icon.
        if (this.label == null) {
            PackageInfo storedInfo = AppInfoStore.getInstance().getPackageInfo(this.packageName, 0, 0);
            if (!(storedInfo == null || storedInfo.applicationInfo == null)) {
                try {
                    PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(storedInfo.applicationInfo.publicSourceDir, 0);
                    // Both source paths are set on the archive's info because loadIcon and
                    // loadLabel read resources from them.
                    packageArchiveInfo.applicationInfo.sourceDir = storedInfo.applicationInfo.publicSourceDir;
                    packageArchiveInfo.applicationInfo.publicSourceDir = storedInfo.applicationInfo.publicSourceDir;
                    this.icon = packageArchiveInfo.applicationInfo.loadIcon(packageManager);
                    // Any failure here is swallowed and leaves label null.
                    this.label = packageArchiveInfo.applicationInfo.loadLabel(packageManager);
                } catch (Throwable th) {
                }
            }
        }
        refreshMemory();
    }

    public void refreshMemory() {
        this.memoryBytes = MemoryUtils.getProcessMemory(this.pids);
        // Example: nextInt gives 7, which is below 20, so the size becomes 27 * 1048576 bytes,
        // shown as 27M.
        if (this.memoryBytes < 1) {
            // No real value available: fall back to a random size of 20-99 MB.
            if (random == null) {
                random = new Random();
            }
            this.memoryBytes = (long) random.nextInt(100);
            if (this.memoryBytes < 20) {
                this.memoryBytes += 20;
            }
            this.memoryBytes *= 1048576;
        }
    }
}
