// Stand-in for the app-cloning engine's client facade (client.VirtualAppManager). The real engine
// runs other apps inside this one by hooking Android and native code; this stand-in keeps the list
// of cloned apps (AppSetting) in the app's own storage, reads each APK through the system
// PackageManager, and leaves launching to LocalAppManager (the real app's launch intent).
package com.elsalia.dualaccou.client;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.elsalia.dualaccou.business.util.PackageVersionUtil;
import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.local.AppInfoStore;
import com.elsalia.dualaccou.helper.proto.AppSetting;
import com.elsalia.dualaccou.helper.proto.InstallResult;
import com.elsalia.dualaccou.server.am.TActivityManagerService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

public class VirtualAppManager {
    /** Install flags read from the callers: 32 "system app parallel", 64 recommended, 128 silent (the search market). */
    private static final int FLAG_DEPEND_SYSTEM = 32;
    private static final int FLAG_SUGGEST = 64;
    private static final int FLAG_HIDDEN = 128;

    private static VirtualAppManager instance;

    private final Map<String, AppSetting> apps = new LinkedHashMap<>();
    private SharedPreferences prefs;
    /** The app the list was loaded for; a new app instance (a restart) loads it again. */
    private Context owner;

    private VirtualAppManager() {
    }

    public static synchronized VirtualAppManager getInstance() {
        if (instance == null) {
            instance = new VirtualAppManager();
        }
        return instance;
    }

    private static Context context() {
        return PrivateApp.getContext();
    }

    private synchronized Map<String, AppSetting> apps() {
        if (owner != context()) {
            owner = context();
            apps.clear();
            prefs = owner.getSharedPreferences("virtual_apps", Context.MODE_PRIVATE);
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                try {
                    apps.put(entry.getKey(), fromJson(new JSONObject((String) entry.getValue())));
                } catch (JSONException | ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
        return apps;
    }

    private void save(AppSetting s) {
        try {
            JSONObject o = new JSONObject();
            o.put("packageName", s.packageName);
            o.put("localApkPath", s.localApkPath);
            o.put("timestamp", s.timestamp);
            o.put("hidden", s.hidden);
            o.put("dependSystem", s.dependSystem);
            o.put("suggest", s.suggest);
            o.put("libPath", s.libPath);
            o.put("nativeLibPath", s.nativeLibPath);
            prefs.edit().putString(s.packageName, o.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static AppSetting fromJson(JSONObject o) {
        AppSetting s = new AppSetting();
        s.packageName = o.optString("packageName");
        s.localApkPath = o.isNull("localApkPath") ? null : o.optString("localApkPath");
        s.timestamp = o.optLong("timestamp");
        s.hidden = o.optBoolean("hidden");
        s.dependSystem = o.optBoolean("dependSystem");
        s.suggest = o.optBoolean("suggest");
        s.libPath = o.isNull("libPath") ? null : o.optString("libPath");
        s.nativeLibPath = o.isNull("nativeLibPath") ? null : o.optString("nativeLibPath");
        return s;
    }

    private static AppSetting copy(AppSetting s) {
        AppSetting c = new AppSetting();
        c.packageName = s.packageName;
        c.localApkPath = s.localApkPath;
        c.timestamp = s.timestamp;
        c.hidden = s.hidden;
        c.dependSystem = s.dependSystem;
        c.suggest = s.suggest;
        c.libPath = s.libPath;
        c.nativeLibPath = s.nativeLibPath;
        return c;
    }

    /** The engine's own folder for one clone: its APK copy and its lib folder. */
    private static File appDir(String packageName) {
        return new File(new File(context().getFilesDir(), "virtual"), packageName);
    }

    /**
     * Reads the APK through the system PackageManager; an APK that the archive parser can't read
     * but that is the file of an installed package is read through that package. The clone is
     * recorded, or its record updated. Without flag 32 the APK is copied into the app's storage,
     * so the clone outlives the installed app.
     */
    public synchronized InstallResult installPackage(String apkPath, int flags) {
        if (apkPath == null || !new File(apkPath).canRead()) {
            return InstallResult.failure("can't read " + apkPath);
        }
        PackageManager pm = context().getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageArchiveInfo(apkPath, 0);
        } catch (RuntimeException e) {
            // not a readable archive
        }
        if (info == null) {
            for (PackageInfo installed : pm.getInstalledPackages(0)) {
                ApplicationInfo ai = installed.applicationInfo;
                if (ai != null && (apkPath.equals(ai.sourceDir) || apkPath.equals(ai.publicSourceDir))) {
                    info = installed;
                    break;
                }
            }
        }
        if (info == null || info.packageName == null) {
            return InstallResult.failure("not a package: " + apkPath);
        }

        String pkg = info.packageName;
        File dir = appDir(pkg);
        File libDir = new File(dir, "lib");
        libDir.mkdirs();
        boolean dependSystem = (flags & FLAG_DEPEND_SYSTEM) != 0;
        String engineApk = apkPath;
        if (!dependSystem) {
            File copy = new File(dir, "base.apk");
            try {
                copyFile(new File(apkPath), copy);
            } catch (IOException e) {
                return InstallResult.failure("copy failed: " + e.getMessage());
            }
            engineApk = copy.getPath();
        }

        AppSetting setting = apps().get(pkg);
        boolean update = setting != null;
        if (setting == null) {
            setting = new AppSetting();
            setting.packageName = pkg;
            setting.timestamp = System.currentTimeMillis();
            apps.put(pkg, setting);
        }
        setting.localApkPath = dependSystem ? apkPath : null;
        setting.dependSystem = dependSystem;
        setting.hidden = (flags & FLAG_HIDDEN) != 0;
        setting.suggest = setting.suggest || (flags & FLAG_SUGGEST) != 0;
        setting.libPath = libDir.getPath();
        setting.nativeLibPath = libDir.getPath();
        if (dependSystem) {
            try {
                setting.nativeLibPath = pm.getApplicationInfo(pkg, 0).nativeLibraryDir;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: the clone keeps its own lib folder
            }
        }
        save(setting);
        AppInfoStore.getInstance().record(pkg, engineApk, info.versionCode, info.versionName);
        PackageVersionUtil.setVersion(pkg);
        return InstallResult.success(pkg, update);
    }

    private static void copyFile(File from, File to) throws IOException {
        if (from.getCanonicalPath().equals(to.getCanonicalPath())) {
            return;
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        f.delete();
    }

    public synchronized void removeApp(String packageName) {
        if (apps().remove(packageName) != null) {
            prefs.edit().remove(packageName).commit();
        }
        AppInfoStore.getInstance().remove(packageName);
        TActivityManagerService.get().killApp(packageName);
        delete(appDir(packageName));
    }

    /** A fresh, mutable list of copies; callers sort it and remove from it. */
    public synchronized List<AppSetting> getAppSettings() {
        List<AppSetting> list = new ArrayList<>();
        for (AppSetting s : apps().values()) {
            list.add(copy(s));
        }
        return list;
    }

    public synchronized AppSetting getAppSetting(String packageName) {
        AppSetting s = apps().get(packageName);
        return s == null ? null : copy(s);
    }

    /** Stores the order values the home grid hands back after a drag. */
    public synchronized void updateAppSettings(List<AppSetting> settings) {
        for (AppSetting given : settings) {
            AppSetting s = apps().get(given.packageName);
            if (s != null) {
                s.timestamp = given.timestamp;
                save(s);
            }
        }
    }

    public synchronized boolean isAppInstalled(String packageName) {
        return apps().containsKey(packageName);
    }

    /** A package already cloned in the engine. */
    public boolean isVirtualApp(String packageName) {
        return isAppInstalled(packageName);
    }

    /** Installed and its process already started, so it opens without the loading screen. */
    public boolean isAppReady(String packageName, int userId) {
        return isAppInstalled(packageName) && TActivityManagerService.get().isAppRunning(packageName, userId);
    }

    public AppSetting findApp(String packageName, int userId) {
        return getAppSetting(packageName);
    }

    public AppSetting getAppInfo(String packageName) {
        AppSetting s = getAppSetting(packageName);
        if (s == null) {
            s = new AppSetting();
            s.packageName = packageName;
        }
        return s;
    }

    /** The real app's launch intent; null when the package isn't cloned or has no launcher activity. */
    public Intent getLaunchIntent(String packageName, int userId) {
        if (!isAppInstalled(packageName)) {
            return null;
        }
        return context().getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public PackageManager getPackageManager() {
        return context().getPackageManager();
    }

    public String getHostPackageName() {
        return context().getPackageName();
    }

    public boolean isMainProcess() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.pid == Process.myPid()) {
                    return getHostPackageName().equals(p.processName);
                }
            }
        }
        return true;
    }

    /** Checks that the clone's APK opens as an archive, as optimizing it would. */
    public void optimizeApp(String packageName) throws IOException {
        PackageInfo info = AppInfoStore.getInstance().getPackageInfo(packageName, 0, 0);
        if (info == null) {
            throw new IOException("not installed: " + packageName);
        }
        new ZipFile(info.applicationInfo.publicSourceDir).close();
    }
}
