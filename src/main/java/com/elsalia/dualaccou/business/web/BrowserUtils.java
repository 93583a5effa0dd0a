package com.elsalia.dualaccou.business.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web pages in the device browser and prepares app launch intents.
 */
public class BrowserUtils {

    /**
     * Opens the url with ACTION_VIEW. It may be called with the application context, hence
     * NEW_TASK. Nothing happens when no app can show it.
     */
    public static void openUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A copy of the launch intent, held to the package and started as a new task. A null intent
     * becomes a plain launcher intent for the package.
     */
    public static Intent wrapLaunchIntent(String packageName, Intent intent) {
        Intent result;
        if (intent != null) {
            result = new Intent(intent);
        } else {
            result = new Intent(Intent.ACTION_MAIN);
            result.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        if (result.getComponent() == null) {
            result.setPackage(packageName);
        }
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return result;
    }
}
