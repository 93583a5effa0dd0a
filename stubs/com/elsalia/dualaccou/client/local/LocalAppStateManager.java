// Stand-in for the app-cloning engine's per-clone notification state (client.local.LocalAppStateManager):
// notification mode, cover name and text, access flag and unread count, kept in SharedPreferences.
// The real engine acts on them when it intercepts a clone's notifications; nothing intercepts here.
package com.elsalia.dualaccou.client.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.helper.utils.ImageLoader;

public class LocalAppStateManager {
    private static final LocalAppStateManager instance = new LocalAppStateManager();

    public static LocalAppStateManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return PrivateApp.getContext().getSharedPreferences("app_state", Context.MODE_PRIVATE);
    }

    /** A null package names the settings shared by all clones. */
    private static String key(String packageName, int userId, String name) {
        return userId + ":" + (packageName == null ? "" : packageName) + ":" + name;
    }

    /** Locked: the notification is shown behind the cover (the "banner"). */
    public boolean isAppLocked(String packageName, int userId) {
        return prefs().getBoolean(key(packageName, userId, "banner"), false);
    }

    public boolean isAppEnabled(String packageName, int userId) {
        return prefs().getBoolean(key(packageName, userId, "enabled"), true);
    }

    public void setAppEnabled(String packageName, boolean enabled, int userId) {
        prefs().edit().putBoolean(key(packageName, userId, "enabled"), enabled).commit();
    }

    public void setAppBannerShown(boolean shown, String packageName, int userId) {
        prefs().edit().putBoolean(key(packageName, userId, "banner"), shown).commit();
    }

    /** Normal mode: notifications shown as they are. */
    public boolean isVisible(String packageName, int userId) {
        return isAppEnabled(packageName, userId) && !isAppLocked(packageName, userId);
    }

    /** Pretend mode: notifications shown under the cover. */
    public boolean isPretend(String packageName, int userId) {
        return isAppEnabled(packageName, userId) && isAppLocked(packageName, userId);
    }

    public boolean isAccessGranted(int userId) {
        return prefs().getBoolean(key(null, userId, "access"), false);
    }

    public void setAccessGranted(boolean granted, int userId) {
        prefs().edit().putBoolean(key(null, userId, "access"), granted).commit();
    }

    public String getCustomCoverName(String packageName, int userId) {
        return prefs().getString(key(packageName, userId, "cover_text"), null);
    }

    public void setCustomCoverName(String name, String packageName, int userId) {
        prefs().edit().putString(key(packageName, userId, "cover_text"), name).commit();
    }

    /** The cover icon: a file name under assets/cover, or the app's package name for the built-in one (the default). */
    public String getSelectedCoverName(String packageName, int userId) {
        return prefs().getString(key(packageName, userId, "cover_icon"), PrivateApp.getContext().getPackageName());
    }

    public void setSelectedCoverName(String name, String packageName, int userId) {
        prefs().edit().putString(key(packageName, userId, "cover_icon"), name).commit();
    }

    public Bitmap getCoverBitmap(String packageName, int userId) {
        Context context = PrivateApp.getContext();
        String name = getSelectedCoverName(packageName, userId);
        if (!context.getPackageName().equals(name)) {
            Bitmap bitmap = ImageLoader.loadBitmap(context, "cover/" + name);
            if (bitmap != null) {
                return bitmap;
            }
            // the asset is gone: fall back to the built-in cover
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.cover_default_normal);
    }

    /** Notifications the engine held back for the clone; only the engine adds to it. */
    public int getUnreadCount(String packageName, int userId) {
        return prefs().getInt(key(packageName, userId, "unread"), 0);
    }
}
