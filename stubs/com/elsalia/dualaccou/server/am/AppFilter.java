// Stand-in for the app-cloning engine's package filter (server.am.AppFilter). The engine keeps
// Google's framework services installed inside it for the clones that need them: they are never
// shown, offered for cloning or hiding, flagged, or kept alive on their own.
package com.elsalia.dualaccou.server.am;

import com.elsalia.dualaccou.helper.proto.AppSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppFilter {
    private static final AppFilter instance = new AppFilter();

    private static final Set<String> FRAMEWORK_PACKAGES = new HashSet<>(Arrays.asList(
            "com.google.android.gms", "com.google.android.gsf", "com.google.android.gsf.login"));

    public static AppFilter getInstance() {
        return instance;
    }

    /** Not shown on the home grid. */
    public static boolean isFiltered(String packageName) {
        return FRAMEWORK_PACKAGES.contains(packageName);
    }

    /** Not offered for hiding. */
    public static boolean isBlocked(String packageName) {
        return FRAMEWORK_PACKAGES.contains(packageName);
    }

    /** Not offered for cloning. */
    public static boolean isExcluded(String packageName) {
        return FRAMEWORK_PACKAGES.contains(packageName);
    }

    /** Shown without the clone flag. */
    public static boolean isExempt(String packageName) {
        return FRAMEWORK_PACKAGES.contains(packageName);
    }

    /** The clones to keep alive: those shown on the home grid. */
    public Iterable<AppProcessInfo> filter(List<AppSetting> apps) {
        List<AppProcessInfo> list = new ArrayList<>();
        for (AppSetting setting : apps) {
            if (!isFiltered(setting.packageName)) {
                list.add(new AppProcessInfo(setting.packageName, null));
            }
        }
        return list;
    }
}
