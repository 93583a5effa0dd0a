// Stand-in for the app-cloning engine's storage paths (os.StorageHelper): a clone's
// device-protected data folder lives inside this app's own device-protected storage.
package com.elsalia.dualaccou.os;

import android.content.Context;

import com.elsalia.dualaccou.PrivateApp;

import java.io.File;

public class StorageHelper {
    /** Android N and later (the only caller checks). */
    public static String getUserDeDataDir(String packageName) {
        Context de = PrivateApp.getContext().createDeviceProtectedStorageContext();
        return new File(new File(de.getDataDir(), "virtual_de"), packageName).getPath();
    }
}
