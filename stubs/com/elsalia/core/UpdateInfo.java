// Stand-in for the vendor update SDK's update description (com.elsalia.core.UpdateInfo). It carries
// what the update source says, and records the user's answer in the "update_sdk" preferences:
// "last_action" (choice:N, later or cancel) and "answered_version" (a choice or a cancel answers
// that version, so it is not offered again by itself).
package com.elsalia.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;

public class UpdateInfo {
    private final Context context;
    private final String versionName;
    private final String releaseNotes;
    private final int updateMode;

    public UpdateInfo(Context context, String versionName, String releaseNotes, int updateMode) {
        this.context = context;
        this.versionName = versionName;
        this.releaseNotes = releaseNotes;
        this.updateMode = updateMode;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("update_sdk", Context.MODE_PRIVATE);
    }

    public String getVersionName() {
        return versionName;
    }

    public Spanned getReleaseNotes() {
        return Html.fromHtml(releaseNotes == null ? "" : releaseNotes);
    }

    public int getUpdateMode() {
        return updateMode;
    }

    public void applyUpdateChoice(int choice) {
        prefs(context).edit().putString("last_action", "choice:" + choice)
                .putString("answered_version", versionName).commit();
    }

    /** Asks again on a later run (each run prompts at most once). */
    public void remindLater() {
        prefs(context).edit().putString("last_action", "later").commit();
    }

    public void cancelUpdate() {
        prefs(context).edit().putString("last_action", "cancel")
                .putString("answered_version", versionName).commit();
    }
}
