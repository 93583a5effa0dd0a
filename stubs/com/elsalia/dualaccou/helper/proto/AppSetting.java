// Stand-in for the app-cloning engine's record of one cloned app (helper.proto.AppSetting).
// VirtualAppManager keeps these records in the app's own storage.
package com.elsalia.dualaccou.helper.proto;

public class AppSetting {
    public String packageName;
    /** The APK the clone was made from, when the clone runs on the installed app (depend system). */
    public String localApkPath;
    /** Order value: the install time, or the position the home grid stored after a drag. */
    public long timestamp;
    public boolean hidden;
    public boolean removed;
    public boolean dependSystem;
    public boolean excluded;
    /** Installed from the home recommendations. */
    public boolean suggest;
    public String libPath;
    public String nativeLibPath;

    @Override
    public String toString() {
        return "AppSetting{" + packageName + ", apk=" + localApkPath + ", timestamp=" + timestamp
                + ", hidden=" + hidden + ", dependSystem=" + dependSystem + "}";
    }
}
