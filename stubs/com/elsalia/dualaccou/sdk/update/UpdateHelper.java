// Stand-in for the vendor update SDK's helper (sdk.update.UpdateHelper): the distribution channel
// is the "channel" meta-data of the application, null when the manifest names none.
package com.elsalia.dualaccou.sdk.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UpdateHelper {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
