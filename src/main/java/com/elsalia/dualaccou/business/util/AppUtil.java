/*
 * Small static helpers for the host UI: package presence checks, launcher shortcuts, locale and
 * navigation-bar queries, account email filtering, and icon loading with size capping. Icon work
 * chains getScaledAppIcon to getAppIcon and then scaleIcon. Several helpers resolve resources
 * through PrivateApp.getContext() instead of a passed-in context.
 */
package com.elsalia.dualaccou.business.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.helper.utils.PackageUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtil {
    private static final char[] invalidFileChars;

    static {
        invalidFileChars = new char[]{'\\', '/', ':', '*', '?', '\"', '<', '>', '|'};
    }

    /**
     * Runs a ShowTipRunnable for the given context on the main handler after 1000 ms.
     */
    public static void showTipDelayed(Context activity) {
        TaskExecutor.getMainHandler().postDelayed(new ShowTipRunnable(activity), 1000);
    }

    /**
     * True only when some ACTION_MAIN activity resolves inside pkgName. A package with no such
     * activity counts as absent here, while isPackageInstalled would still find it. A failed query
     * also returns false.
     */
    public static boolean isAppInstalled(Context activity, String pkgName) {
        Context context = activity.getApplicationContext();

        Intent findAppIntent = new Intent(Intent.ACTION_MAIN);
        findAppIntent.setPackage(pkgName);
        try {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(findAppIntent, 0);
            if (list.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setImageFromResource(ImageView imageView, int resId) {
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 drops alpha and uses 2 bytes per pixel, which lowers the memory used by the
        // decode.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        Context context = PrivateApp.getContext();
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, opt);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // On OutOfMemoryError the view keeps whatever drawable it already had.
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            imageView.setImageDrawable(drawable);
        }
    }

    public static void installShortcut(Context context, String label, int iconResId, Intent shortcutIntent) {
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconResId));
        // Extra that asks the launcher not to add a second shortcut with the same name.
        intent.putExtra("duplicate", false);
        intent.putExtra("from_shortcut", true);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(intent);
    }

    public static boolean hasPackage(Context context, String pkgName) {
        return isPackageInstalled(context.getPackageManager(), pkgName);
    }

    public static boolean isPlayStoreAvailable(Context context) {
        // A package counts here only if isAppInstalled finds a launchable activity in it.
        if (!isAppInstalled(context, "com.android.vending")) {
            return false;
        }

        if ("9YMSRWhd".equals("9YMSRWhd")) {
            return true;
        }

        return false;
    }

    /**
     * Returns true for any installed package, whether or not it has a launcher activity. Only
     * NameNotFoundException is mapped to false.
     */
    public static boolean isPackageInstalled(PackageManager packageManager, String pkg) {
        try {
            packageManager.getApplicationInfo(pkg, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gives a tag such as "en-US", or just "en" when the default locale has no country.
     */
    public static String getLocaleTag() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        if (!TextUtils.isEmpty(country)) {
            language = language + "-" + country;
        }
        return language;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        // default value
        boolean hasNavBar = false;
        // The framework boolean is the starting value. The qemu.hw.mainkeys property below
        // overrides it: "1" means false, "0" means true, and any other value leaves it unchanged.
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getMethod("get", String.class);
            String v = (String) get.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(v)) {
                hasNavBar = false;
            } else if ("0".equals(v)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavBar;
    }

    /**
     * try to get the icon of specified package.
     * if the package does not exist, return null.
     */
    public static Drawable getAppIcon(String pkgName) {
        PackageManager pm = PrivateApp.getContext().getPackageManager();
        Drawable icon = null;
        try {
            icon = pm.getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Error error) {
            // ignore error
        }
        return icon;
    }

    public static List<String> getGoogleAccountEmails() {
        AccountManager manager = AccountManager.get(PrivateApp.getContext());
        Account[] accounts = manager.getAccounts();

        List<String> accountNames = new ArrayList();
        List<String> emails = new ArrayList();
        for (int i = 0; i < accounts.length; i++) {
            // Drops null names and names starting with one fixed prefix.
            if (accounts[i].name != null
                    && !accounts[i].name.startsWith("com.contapps")) {
                accountNames.add(accounts[i].name);
            }
        }

        for (int i = 0; i < accountNames.size(); i++) {
            // Keeps only names that match the email pattern and adds each distinct address once,
            // in the order the accounts were returned.
            if (accountNames.get(i) != null
                    && accountNames
                    .get(i)
                    .matches(
                            "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
                if (!emails.contains(accountNames.get(i))) {
                    emails.add(accountNames.get(i));
                }
            }
        }

        return emails;
    }

    /**
     * APP图标要做project 48dp以下处理
     */
    public static Drawable scaleIcon(Drawable icon) {
        if (icon == null) {
            return null;
        }

        Context context = PrivateApp.getContext();
        Bitmap bitmap = null;

        if (icon instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) icon).getBitmap();
        } else {
            // A drawable that is not a bitmap is rasterized into an ARGB_8888 bitmap at its
            // intrinsic size, or at its current bounds if the intrinsic size is not positive. If
            // neither gives a positive size, the original drawable is returned unscaled.
            int width = icon.getIntrinsicWidth();
            int height = icon.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                final Rect bounds = icon.getBounds();
                if (bounds != null) {
                    width = bounds.width();
                    height = bounds.height();
                }
                if (width <= 0 || height <= 0) {
                    return icon;
                }
            }
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // This changes the passed drawable's bounds as a side effect of drawing it.
            icon.setBounds(0, 0, width, height);
            Canvas canvas = new Canvas(bitmap);
            icon.setFilterBitmap(true);
            icon.draw(canvas);
        }
        int maxSize;
        try {
            maxSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_max_size);
        } catch (Resources.NotFoundException e) {
            // Falls back to 48dp when the dimension resource is missing.
            maxSize = DensityUtil.dpToPx(context, 48);
        }
        if (bitmap != null) {
            // A bitmap larger than maxSize on either side is scaled to a square maxSize by
            // maxSize, so the aspect ratio is not kept. For example, 192x144 with maxSize 144
            // becomes 144x144. Smaller icons return the original drawable, not the rasterized
            // copy.
            if (bitmap.getWidth() > maxSize
                    || bitmap.getHeight() > maxSize) {
                bitmap = Bitmap.createScaledBitmap(bitmap, maxSize, maxSize, true);
            } else {
                return icon;
            }
        }
        return new BitmapDrawable(context.getResources(), bitmap);

    }

    public static boolean hasPermission(Context context, String permission) {
        return PackageUtils.hasPermission(context, permission);
    }

    public static boolean isLandscape(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        LogUtils.log("AppUtil", "isLandscape, rotation: %d.", rotation);
        // Rotation is measured against the display's natural orientation, so on a device whose
        // natural orientation is landscape, ROTATION_0 returns false.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    public static Drawable getScaledAppIcon(String pkgName) {
        Drawable icon = getAppIcon(pkgName);
        if (icon == null) {
            return icon;
        }
        return scaleIcon(icon);
    }
}
