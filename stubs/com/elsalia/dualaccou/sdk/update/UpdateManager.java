// Stand-in for the vendor update SDK's manager (sdk.update.UpdateManager). It answers from a local
// source instead of the vendor's server: the file update_info.json in the app's files folder,
// e.g. {"type":3,"param":1,"versionName":"2.0","releaseNotes":"<b>New</b>","updateMode":2}.
// type/param are the states UpdateActivity shows (3/1-2 choice, 3/3 forced, 0 second update,
// 2 quit, 4 exit, 5 no update); no file means 5. A check starts UpdateActivity, or tells the
// one showing (its state listener) the new state.
package com.elsalia.dualaccou.sdk.update;

import android.content.Context;
import android.content.Intent;

import com.elsalia.core.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

public class UpdateManager {
    private static UpdateManager instance;

    private final Context context;
    private UpdateStateListener listener;
    private UpdateInfo info;
    private int type = 5;
    private int param;
    private boolean prompted;

    private UpdateManager(Context context) {
        this.context = context;
        load();
    }

    public static synchronized UpdateManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new UpdateManager(app);
        }
        return instance;
    }

    public static File getSourceFile(Context context) {
        return new File(context.getFilesDir(), "update_info.json");
    }

    private synchronized void load() {
        String versionName = info != null ? info.getVersionName() : null;
        type = 5;
        param = 0;
        info = new UpdateInfo(context, "", "", 0);
        File file = getSourceFile(context);
        if (!file.exists()) {
            return;
        }
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            type = json.optInt("type", 5);
            param = json.optInt("param", 0);
            info = new UpdateInfo(context, json.optString("versionName"), json.optString("releaseNotes"),
                    json.optInt("updateMode", 0));
            if (!info.getVersionName().equals(versionName)) {
                prompted = false;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void setStateListener(UpdateStateListener listener) {
        this.listener = listener;
    }

    public synchronized UpdateInfo getUpdateInfo() {
        return info;
    }

    public synchronized int getUpdateType() {
        return type;
    }

    public synchronized int getUpdateParam() {
        return param;
    }

    public synchronized boolean hasNewVersion() {
        return type == 3;
    }

    /**
     * Re-reads the source. A manual check always shows the state; an automatic one prompts at
     * most once per run, and only for a state other than "no update" whose version is not
     * answered yet.
     */
    public void check(boolean manual) {
        UpdateStateListener showing;
        synchronized (this) {
            load();
            showing = listener;
            if (showing == null) {
                String answered = UpdateInfo.prefs(context).getString("answered_version", null);
                if (!manual && (type == 5 || prompted || info.getVersionName().equals(answered))) {
                    return;
                }
                prompted = true;
            }
        }
        if (showing != null) {
            showing.onStateChanged(type, param);
        } else {
            context.startActivity(new Intent(context, UpdateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
