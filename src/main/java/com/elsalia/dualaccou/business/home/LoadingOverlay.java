/*
 * show picks one of two views by mode, adds it as a full-screen, non-focusable, translucent
 * window, records showTime, registers the launch receiver and posts the timeout on the shared
 * handler. setTip and setListener take effect only when called before show, which reads them.
 * cancelTimeout clears every pending runnable on the handler, including the guide launch if still
 * queued. dismiss removes the window if it is attached, stops the create animation and reports
 * onHideLoading.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.BroadcastReceiver;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;

/**
 * Window overlay shown while a private app starts. It waits for the LAUNCH_HIDE_APP result
 * through a LaunchAppReceiver and closes itself after TIMEOUT at the latest. Launches from the
 * private step show the create animation as a guide instead of the plain loading view.
 */
public class LoadingOverlay {
    /**
     * MODE_TIP and MODE_LOADING both get the plain loading view; only FROM_PRIVATE_STEP gets the
     * create view.
     */
    public static final int MODE_TIP = 0;
    public static final int MODE_LOADING = 1;
    public static final int FROM_PRIVATE_STEP = 3;
    static final long TIMEOUT = 10000L;

    /**
     * Carries the timeout and the guide launch, so clearing it stops both.
     */
    final Handler handler = new ReceiverUnregisterHandler(this);
    BroadcastReceiver receiver;
    CreatePrivateAppView createView;
    View overlayView;
    WindowManager windowManager;
    /**
     * Set right after the window is added.
     */
    long showTime;
    OverlayListener listener;
    private final AppModel model;
    private final int mode;
    private String tip;

    public LoadingOverlay(AppModel model, int mode) {
        this.model = model;
        this.mode = mode;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setListener(OverlayListener listener) {
        this.listener = listener;
    }

    /**
     * Throws when the window can't be added (no overlay permission); the caller then falls back to
     * LoadingActivity.
     */
    public void show() {
        // The application context is used because the window lives outside any activity.
        Context context = PrivateApp.getApp();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only this mode sets createView, which later decides whether the guide runs and whether
        // dismiss cancels an animation.
        if (mode == FROM_PRIVATE_STEP) {
            createView = (CreatePrivateAppView) inflater.inflate(R.layout.layout_create_private, null);
            createView.setCreateAppModel(model, null);
            if (!TextUtils.isEmpty(tip)) {
                createView.setTipText(tip);
            }
            overlayView = createView;
        } else {
            overlayView = inflater.inflate(R.layout.activity_loading, null);
            ((TextView) overlayView.findViewById(R.id.app_name)).setText(model.getLabel());
            ((ImageView) overlayView.findViewById(R.id.app_logo)).setImageDrawable(model.getIcon());
            if (!TextUtils.isEmpty(tip)) {
                ((TextView) overlayView.findViewById(R.id.title_view)).setText(tip);
            }
        }
        // TYPE_APPLICATION_OVERLAY is required for overlay windows from Android O, TYPE_PHONE
        // below it; FLAG_NOT_FOCUSABLE leaves key input to the windows beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(overlayView, params);
        showTime = System.currentTimeMillis();

        // Registered only after addView succeeds, so a failed show leaves no receiver or timeout
        // behind.
        receiver = new LaunchAppReceiver(this);
        context.registerReceiver(receiver, new IntentFilter("com.elsalia.dualaccou.LAUNCH_HIDE_APP"));
        handler.postDelayed(new DelayedHandlerRunnable(this), TIMEOUT);
        // The guide is started on the main thread and a second runnable runs off it through
        // TaskExecutor.
        if (createView != null) {
            handler.post(new GuideLaunchRunnable(this));
            TaskExecutor.executeAsync(new GuideWaitRunnable(this));
        }
        if (listener != null) {
            listener.onShowLoading();
        }
    }

    public void cancelTimeout() {
        // A null token removes every callback and message on the handler, not only the timeout.
        handler.removeCallbacksAndMessages(null);
    }

    public void dismiss() {
        // The parent check makes repeated dismiss calls remove the window only once; before show
        // nothing is removed.
        if (overlayView != null && overlayView.getParent() != null) {
            windowManager.removeView(overlayView);
        }
        if (createView != null) {
            createView.cancelAnim();
        }
        if (listener != null) {
            listener.onHideLoading();
        }
    }
}
