/*
 * Supplies the byte figures for the task manager: total device memory read once from /proc/meminfo
 * and cached, available memory from ActivityManager, and summed PSS for a set of pids. formatSize
 * turns these figures into short labels such as 45M.
 */
package com.elsalia.dualaccou.business.settings.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.elsalia.dualaccou.PrivateApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtils {
    /**
     * -1 means not yet read; after the first call it holds bytes, or 0 if reading or parsing
     * failed.
     */
    private static long totalMemory = -1;

    public static long getTotalMemory() {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        if (totalMemory < 0) {
            // Set to 0 before reading, so a failed attempt is not retried and later calls return
            // 0.
            totalMemory = 0;
            try {
                fileReader = new FileReader("/proc/meminfo");
                bufferedReader = new BufferedReader(fileReader, 8);
                // The first line is MemTotal, given in kB.
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    readLine = "";
                }
                // The text between ':' and "kB" is the size in kB; times 1024 gives bytes.
                totalMemory = ((long) Integer.parseInt(readLine.substring(readLine.indexOf(':') + 1, readLine.indexOf('k')).trim())) * 1024;
            } catch (Exception e) {
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e2) {
                    }
                }
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e3) {
                    }
                }
            }
        }
        return totalMemory;
    }

    public static long getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) PrivateApp.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Fills memoryInfo in place; availMem is in bytes.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    public static String formatSize(long bytes) {
        // A positive value below 1024 is shown in bytes; zero, negatives and values below 1048576
        // are shown in whole kilobytes, and anything larger in whole megabytes. Example: 1500
        // gives 1K, 5000000 gives 4M, 0 gives 0K.
        return (bytes >= 1024 || bytes <= 0) ? bytes < 1048576 ? (bytes / 1024) + "K" : (bytes / 1048576) + "M" : "" + bytes + "B";
    }

    public static long getProcessMemory(int[] pids) {
        long totalPss = 0;
        if (pids != null) {
            Debug.MemoryInfo[] processMemoryInfo = ((ActivityManager) PrivateApp.getApp().getSystemService(Context.ACTIVITY_SERVICE)).getProcessMemoryInfo(pids);
            if (processMemoryInfo != null) {
                for (Debug.MemoryInfo memoryInfo : processMemoryInfo) {
                    // getTotalPss reports kilobytes, hence the final times 1024; null pids give 0.
                    totalPss += (long) memoryInfo.getTotalPss();
                }
            }
        }
        return totalPss * 1024;
    }
}
