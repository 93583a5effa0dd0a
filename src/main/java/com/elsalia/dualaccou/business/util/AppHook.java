/*
 * Sets up native file-path redirection for a hosted app, once per process. installHook is guarded
 * by a synchronized static flag and calls JniBridge in a fixed order: start the dex override,
 * initialise, register directory redirects, then install the native and Java hooks. The relinker
 * flag comes from the version stored for the package, and only that flag decides whether lib
 * directories are redirected. Data directories are always redirected, so /data/data/<pkg>/ and
 * /data/user/0/<pkg>/ resolve into info.dataDir.
 */
package com.elsalia.dualaccou.business.util;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.elsalia.dualaccou.client.JniBridge;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.helper.proto.AppSetting;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.os.StorageHelper;

public class AppHook {
    private static final String TAG = AppHook.class.getSimpleName();
    /**
     * Set only at the end of installHook, after every JniBridge call has returned.
     */
    private static boolean hooked;

    /**
     * If any step throws, hooked stays false and the next call reruns the whole sequence from
     * startDexOverride. All redirects are registered before hookNative and hook are called.
     */
    public synchronized static void installHook(ApplicationInfo info) {
        if (hooked) {
            return;
        }
        JniBridge.startDexOverride();

        boolean requireRelinker = false;
        // Uses the same threshold as PackageVersionUtil.isOldVersion. A package whose stored
        // version is below it takes the relinker path.
        if (PackageVersionUtil.getVersion(info.packageName) < 0x0F) {
            requireRelinker = true;
        }

        JniBridge.init(requireRelinker);
        if (requireRelinker) {
            redirectLibDirs(info);
        }
        redirectDataDirs(info);
        JniBridge.hookNative();
        JniBridge.hook();
        hooked = true;
    }

    private static void redirectLibDirs(ApplicationInfo info) {
        String virtualLibDir = String.format("/data/data/%s/lib/", info.packageName);
        String virtualLibDir2 = String.format("/data/user/0/%s/lib/", info.packageName);
        AppSetting setting = VirtualAppManager.getInstance().getAppSetting(info.packageName);
        LogUtils.log(TAG, "redirectLibDir, setting: %s", setting);
        // If there is no AppSetting for the package, no lib redirect is registered at all. Both
        // standard lib prefixes and the app's own dataDir/lib/ then go to libPath.
        if (setting != null) {
            String hostLibDir = setting.libPath + "/";
            LogUtils.log(TAG, "redirectLibDir, src: %s, dst: %s", virtualLibDir, hostLibDir);
            JniBridge.redirect(virtualLibDir, hostLibDir);
            JniBridge.redirect(virtualLibDir2, hostLibDir);

            // also redirect the lib dir under the app's data dir
            String userLibDir = info.dataDir + "/lib/";
            JniBridge.redirect(userLibDir, hostLibDir);
            LogUtils.log(TAG, "redirectLibDir, userLib: %s, dst: %s", userLibDir, hostLibDir);
        }
    }

    private static void redirectDataDirs(ApplicationInfo info) {
        String virtualDataDir = String.format("/data/data/%s/", info.packageName);
        String virtualDataDir2 = String.format("/data/user/0/%s/", info.packageName);
        String realDataDir = info.dataDir + "/";
        JniBridge.redirect(virtualDataDir, realDataDir);
        JniBridge.redirect(virtualDataDir2, realDataDir);

        // Device-encrypted user_de storage exists only from API 24 (N), so the third prefix is
        // registered only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String realDataDir2 = StorageHelper.getUserDeDataDir(info.packageName) + "/";
            String virtualDataDir3 = String.format("/data/user_de/0/%s/", info.packageName);
            JniBridge.redirect(virtualDataDir3, realDataDir2);
        }
    }

}
