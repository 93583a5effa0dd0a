// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.InterstitialAd, the
// pre-v20 API). There is no ad network here: a load fills it with a plain placeholder, ready on
// the main thread a moment later as the SDK would be. show() puts the placeholder up as a dialog
// over the activity that made it; shows are recorded (getShows) and clicks logged.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterstitialAd {
    private static final List<String> shows = Collections.synchronizedList(new ArrayList<String>());
    /** The app the list belongs to; a new app instance (a restart) starts a new list. */
    private static Context owner;

    private final Context context;
    private String adUnitId;
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
        synchronized (InterstitialAd.class) {
            if (owner != context.getApplicationContext()) {
                owner = context.getApplicationContext();
                shows.clear();
            }
        }
    }

    /** The ad unit ids of the interstitials shown in this app run, oldest first. */
    public static List<String> getShows() {
        synchronized (shows) {
            return new ArrayList<>(shows);
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(adUnitId);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shows.add(adUnitId);
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setText("Ad\n\nPlaceholder interstitial\n\n(tap to open, back to close)");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("InterstitialAd", "clicked " + adUnitId);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
