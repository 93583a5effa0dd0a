/*
 * Typed get and put calls over SharedPreferences, reached through one shared instance. Each call
 * fetches its file from the application context again: the main "local_settings" file, or the file
 * of the given DataFile. Writes go through apply, so a read right after a put sees the new value
 * while the disk write finishes later. The lock state and the launching package are fixed keys in
 * the main file.
 */
package com.elsalia.dualaccou.client.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsalia.dualaccou.PrivateApp;

/**
 * The app's settings, kept in SharedPreferences. Values live in the main file unless a call names
 * another DataFile. Missing values read as false, 0 or null.
 */
public class LocalSettings {

    /**
     * Preference files other than the main one; fileName is the name passed to
     * getSharedPreferences.
     */
    public enum DataFile {
        FILE_AD("ad_settings");

        final String fileName;

        DataFile(String fileName) {
            this.fileName = fileName;
        }
    }

    private static final String FILE_MAIN = "local_settings";

    // 1 while a lock must be passed before the app shows; the lock screens set it back to 0.
    private static final String KEY_LOCK_STATE = "key_lock_state";

    private static final String KEY_LAUNCHING_PACKAGE = "key_launching_package";

    /**
     * Created on the first getInstance call; the class holds no other state.
     */
    private static LocalSettings sInstance;

    /**
     * Synchronized so that two first calls still make only one instance.
     */
    public static synchronized LocalSettings getInstance() {
        if (sInstance == null) {
            sInstance = new LocalSettings();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return PrivateApp.getContext().getSharedPreferences(FILE_MAIN, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs(DataFile file) {
        // Cheap to repeat, as the platform keeps one SharedPreferences object per file name.
        return PrivateApp.getContext().getSharedPreferences(file.fileName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // A key stored with another type throws ClassCastException instead of returning the
        // default.
        return prefs().getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public String getString(String key, DataFile file) {
        return prefs(file).getString(key, null);
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public long getLong(String key, DataFile file) {
        return prefs(file).getLong(key, 0L);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putString(String key, String value, DataFile file) {
        prefs(file).edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putLong(String key, long value, DataFile file) {
        prefs(file).edit().putLong(key, value).apply();
    }

    public int getLockStatus() {
        // Returns 0 when the state was never set.
        return getInt(KEY_LOCK_STATE);
    }

    public void setLockState(int state) {
        putInt(KEY_LOCK_STATE, state);
    }

    public void setLaunchingPackage(String packageName) {
        // A null name removes the key, as putString does.
        putString(KEY_LAUNCHING_PACKAGE, packageName);
    }
}
