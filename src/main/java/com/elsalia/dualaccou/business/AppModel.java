/*
 * Holds one app's package data for display and fills its label and icon lazily from one of three
 * sources. getLabel and getIcon call loadData only while their field is still empty. loadData uses
 * the system PackageManager when the package is installed on the device, the APK at localApkPath
 * when one is set, and otherwise the cloned package's info from AppInfoStore through
 * loadVirtualData. Instances travel between components as Parcels, rebuilt by AppModelCreator
 * through the Parcel constructor.
 */
package com.elsalia.dualaccou.business;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.client.local.AppInfoStore;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.helper.utils.PackageUtils;

import java.io.File;

public class AppModel implements Parcelable {

    private static final String TAG = AppModel.class.getSimpleName();

    public String packageName;

    public ApplicationInfo applicationInfo;

    public boolean isVirtual;

    public boolean hidden;

    public boolean selected = false;

    private Drawable icon;

    private String label;

    public String sourceDir;

    public String localApkPath;

    public String versionName;

    public AppModel() {
    }

    /**
     * pkg must carry an applicationInfo, because it is dereferenced at once.
     */
    public AppModel(PackageInfo pkg) {
        this.packageName = pkg.packageName;
        this.sourceDir = pkg.applicationInfo.publicSourceDir;
        this.applicationInfo = pkg.applicationInfo;
        this.versionName = pkg.versionName;
        this.isVirtual = PackageUtils.isVirtualApp(this.applicationInfo);

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. icon, hidden, selected,
     * localApkPath and versionName are not carried and come back at their defaults.
     */
    protected AppModel(Parcel in) {
        packageName = in.readString();
        sourceDir = in.readString();
        label = in.readString();
        isVirtual = in.readByte() != 0;
        applicationInfo = ApplicationInfo.CREATOR.createFromParcel(in);
    }

    /**
     * Copies references, so the copy shares the same ApplicationInfo and icon Drawable. selected,
     * localApkPath and versionName are not copied.
     */
    public AppModel(AppModel app) {
        this.packageName = app.packageName;
        this.sourceDir = app.sourceDir;
        this.label = app.label;
        this.icon = app.icon;
        this.isVirtual = app.isVirtual;
        this.hidden = app.hidden;
        this.applicationInfo = app.applicationInfo;
    }

    public static void loadVirtualData(Context context, AppModel appModel, PackageInfo info) {
        if (info == null || info.applicationInfo == null) {
            return;
        }

        LogUtils.log(TAG, "loadVirtualData, model: %s, sourceDir: %s", appModel,
                info.applicationInfo.publicSourceDir);

        // The info argument only gates the call. Label and icon come from the archive at
        // appModel.sourceDir and stay unchanged if that file cannot be parsed.
        PackageManager pm = context.getPackageManager();
        PackageInfo packageArchiveInfo = pm
                .getPackageArchiveInfo(appModel.sourceDir, 0);
        if (packageArchiveInfo != null && packageArchiveInfo.applicationInfo != null) {
            // An archive parsed this way has no source paths set, and loadIcon and loadLabel need
            // them to open the APK's resources.
            packageArchiveInfo.applicationInfo.sourceDir = appModel.sourceDir;
            packageArchiveInfo.applicationInfo.publicSourceDir = appModel.sourceDir;

            appModel.icon = packageArchiveInfo.applicationInfo.loadIcon(pm);
            appModel.label = packageArchiveInfo.applicationInfo.loadLabel(pm).toString();
        }
    }

    /**
     * Any branch may leave label or icon null, for instance when appInfo is null or parsing fails.
     * In that case getLabel and getIcon try again on every call.
     */
    private void loadData(Context context, ApplicationInfo appInfo) {
        if (appInfo == null) {
            LogUtils.log(TAG, "loadData, pkg: %s, appinfo is null.", packageName);
            return;
        }

        LogUtils.log(TAG, "loadData, pkg: %s", packageName);

        if (PackageUtils.isInstalled(context, packageName)) {
            LogUtils.log(TAG, "loadData, pkg %s is installed.", packageName);

            PackageManager pm = context.getPackageManager();
            try {
                CharSequence labelChars = appInfo.loadLabel(pm);
                if (labelChars != null) {
                    label = labelChars.toString();
                }
                // An error here keeps any label already set and leaves the old icon in place.
                icon = AppUtil.scaleIcon(appInfo.loadIcon(pm));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(localApkPath)) {
            LogUtils.log(TAG, "loadData, pkg %s is uninstalled.", packageName);

            // The label is just the file name, e.g. "/data/x/game.apk" gives "game.apk".
            label = new File(localApkPath).getName();
            // The icon is read from the APK's resources; the file is no image.
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(localApkPath, 0);
            if (archive != null && archive.applicationInfo != null) {
                archive.applicationInfo.sourceDir = localApkPath;
                archive.applicationInfo.publicSourceDir = localApkPath;
                icon = archive.applicationInfo.loadIcon(pm);
            }
        } else {
            LogUtils.log(TAG, "loadData, pkg %s is cloned.", packageName);

            // A package that is neither installed nor present as a local APK is treated as a clone
            // and looked up in AppInfoStore.
            loadVirtualData(context, this, AppInfoStore.getInstance().getPackageInfo(packageName, 0, 0));
        }

    }

    public String getLabel() {
        PrivateApp app = PrivateApp.getApp();

        // Either getter loads both fields, so calling getLabel first also fills the icon.
        if (TextUtils.isEmpty(label)) {
            loadData(app, applicationInfo);
        }

        return label;
    }

    public Drawable getIcon() {
        PrivateApp app = PrivateApp.getApp();

        if (icon == null) {
            loadData(app, applicationInfo);
        }

        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppModel> CREATOR = new AppModelCreator();

    /**
     * Reloads without clearing, so any field the chosen branch does not set keeps its old value.
     */
    public void reload() {
        loadData(PrivateApp.getApp(), applicationInfo);
    }

    @Override
    public String toString() {
        // Gives e.g. "model--[name: Chat, pkg: com.a, path: /data/app/a.apk]". The name prints as
        // null until a getter has loaded it.
        return String.format("model--[name: %s, pkg: %s, path: %s]", label, packageName, sourceDir);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(sourceDir);
        dest.writeString(label);
        dest.writeByte((byte) (isVirtual ? 1 : 0));
        // applicationInfo must be non-null here. It is written last so the Parcel constructor can
        // hand the rest of the Parcel to ApplicationInfo.CREATOR.
        applicationInfo.writeToParcel(dest, 0);
    }
}
