/*
 * Runs a floating touch button and its circular shortcut menu as a binder service. Calls to
 * attach, show, hide, detach, dim, light and setClickable are wrapped in runnables and run on the
 * main thread. Component start, resume, pause and stop callbacks keep pid-keyed maps of this app's
 * own components, prune entries whose process has gone, and decide whether to show or hide the
 * button. A click on the button rebuilds the menu items when the app list has changed, then
 * animates the button before opening. The menu callbacks restore the button's position,
 * focusability and movability when the menu closes.
 */
package com.elsalia.dualaccou.business.pstep;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.AppIconColorCache;
import com.elsalia.dualaccou.business.home.HomeAdapter;
import com.elsalia.dualaccou.business.home.HomeTabActivity;
import com.elsalia.dualaccou.business.home.LoadingOverlay;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.util.DensityUtil;
import com.elsalia.dualaccou.client.ActivityTracker;
import com.elsalia.dualaccou.client.local.LocalAppManager;
import com.elsalia.dualaccou.helper.proto.AppSetting;
import com.elsalia.dualaccou.helper.utils.ComponentMap;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.helper.utils.ViewCache;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Most fields are package-visible and `this` is passed into the runnables and animation listeners,
 * so those helper classes read and write this state directly. touchTransX and touchTransY hold the
 * offset applied before opening, and the non-animated close path undoes it.
 */
class PrivateStepImpl extends PStepInterface.Stub
        implements SideChangeListener, View.OnClickListener, TouchEventListener, KeyEventListener {
    /**
     * Start angles of the menu arc for a button on the left or right edge; onSideChange pairs
     * either one with an end angle of 90, and initTouchMenuIfNeed compares against them to tell
     * whether the arc is still at its initial start.
     */
    private static final int ANGLE_LEFT_INIT = -90;
    private static final int ANGLE_RIGHT_INIT = 270;
    /**
     * Translucent black with alpha 0x33, used for the pressed-state oval behind app icons.
     */
    private static final int COLOR_PRESSED = Color.parseColor("#33000000");
    /**
     * Item counts that the switch in initTouchMenuIfNeed maps to radius3 through radius6; any
     * other count falls back to radius3.
     */
    private static final int ITEM_COUNT_3 = 3;
    private static final int ITEM_COUNT_4 = 4;
    private static final int ITEM_COUNT_5 = 5;
    private static final int ITEM_COUNT_6 = 6;
    /**
     * Cap on how many app entries getStepApps takes from the app settings, and the count it asks
     * for from the recent-app fallback.
     */
    private static final int MAX_RECENT = 4;
    static final String TAG = PrivateStepImpl.class.getSimpleName();
    private ActivityManager activityManager;
    BroadcastReceiver changeReceiver = new ActivityChangeReceiver();
    Context context = PrivateApp.getAppContext();
    /**
     * Item views keyed by menu position and reused across rebuilds, so the app and non-app
     * variants of getSubActionView may receive the same view.
     */
    private ViewCache<View> cachedViews = new ViewCache<>();
    private int radius3;
    private int radius4;
    private int radius5;
    private int radius6;
    private SubActionButtonBuilder subActionBuilder;
    private int subActionHeight;
    private FrameLayout.LayoutParams subContentParams;
    private int subActionWidth;
    /**
     * The floating button. attach only schedules AttachRunnable while this is null, and most menu
     * callbacks dereference it without a check.
     */
    FloatingActionButton touchAction;
    private int openMargin;
    int touchActionSize;
    /**
     * Updated by onSideChange; it picks the sign of the horizontal open offset and the edge the
     * button snaps to on a non-animated close.
     */
    boolean touchActionOnLeftSide;
    CircleMenu touchMenu;
    /**
     * touchTransY is set in animateBeforeOpen only when the menu would run past the top or bottom
     * of the screen; otherwise it keeps its value, which the non-animated close resets to 0.
     */
    float touchTransX;
    float touchTransY;
    /**
     * Maps each of this app's components to its pid. Only components whose package equals this
     * app's package are added, and optimizeList drops entries whose pid is no longer running.
     */
    private Map<ComponentName, Integer> mResumedList = new ComponentMap<>();
    private Map<ComponentName, Integer> mStartedList = new ComponentMap<>();
    /**
     * Starts empty, so the first isDataDirty check always reports a change and forces the first
     * menu build.
     */
    List<AppModel> lastModelList = new ArrayList();

    PrivateStepImpl() {
        // Every size is read once in pixels from dimension resources; the constructor uses the
        // application context from PrivateApp.
        this.touchActionSize = this.context.getResources().getDimensionPixelSize(R.dimen.pstep_touch_action_size);
        this.openMargin = this.context.getResources().getDimensionPixelSize(R.dimen.pstep_open_margin);
        this.subActionWidth = this.context.getResources().getDimensionPixelSize(R.dimen.pstep_sub_action_width);
        this.subActionHeight = this.context.getResources().getDimensionPixelSize(R.dimen.pstep_sub_action_height);
        this.radius3 = this.context.getResources().getDimensionPixelSize(R.dimen.pstep_radius_3);
        this.radius4 = this.context.getResources().getDimensionPixelSize(R.dimen.pstep_radius_4);
        this.radius5 = this.context.getResources().getDimensionPixelSize(R.dimen.pstep_radius_5);
        this.radius6 = this.context.getResources().getDimensionPixelSize(R.dimen.pstep_radius_6);
        this.subActionBuilder = new SubActionButtonBuilder(this.context);
        // Every sub-action button built later shares this fixed width and height.
        this.subActionBuilder.setLayoutParams(
                new FrameLayout.LayoutParams(this.subActionWidth, this.subActionHeight));
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.pstep_sub_action_margin);
        // Each sub-action's content is centered with an equal margin on every side.
        this.subContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.subContentParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.subContentParams.setMargins(padding, padding, padding, padding);
        // Used only by optimizeTasksLocked to list the running processes.
        this.activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Drives a fraction from 0 to 1 over 200 ms. The update listener gets the window's current x
     * and y as its start point, and AnimateCloseListener handles the end of the animation.
     */
    private void animateAfterClose() {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.touchAction.getLayoutParams();
        float startTransX = (float) layoutParams.x;
        float startTransY = (float) layoutParams.y;
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator.addUpdateListener(new AnimateCloseUpdateListener(this, startTransX, startTransY));
        animator.addListener(new AnimateCloseListener(this));
        animator.setDuration(200);
        animator.start();
    }

    private void animateBeforeOpen() {
        // Moves the button inward by openMargin: positive x when it sits on the left edge,
        // negative x when it sits on the right.
        this.touchTransX = (float) (this.touchActionOnLeftSide ? this.openMargin : -this.openMargin);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.touchAction.getLayoutParams();
        float startTransX = (float) layoutParams.x;
        Point center = this.touchMenu.getCenter();
        // r is the space the menu needs above or below its centre. For example, with a radius of
        // 200 and a sub-action height of 60, r is 260. A centre at y 150 is below 260, so
        // touchTransY becomes 260 and the button moves down. A centre 100 px from the bottom gives
        // -260 instead.
        float r = ((float) this.touchMenu.getRadius()) + ((float) this.subActionHeight);
        if (((float) center.y) < r) {
            this.touchTransY = r;
        } else if (((float) (PrivateApp.screenHeight - center.y)) < r) {
            this.touchTransY = -r;
        }
        float startTransY = (float) layoutParams.y;
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator.addUpdateListener(new AnimateOpenUpdateListener(this, startTransX, startTransY));
        animator.addListener(new AnimateOpenListener(this));
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Starts the open animation, then logs one click event and one more event tagged by whether
     * private mode is in the foreground.
     */
    private void doAnimateBeforeOpen() {
        animateBeforeOpen();
        AnalyticsHelper.logEvent(this.context, "touchtimes", "click");
        boolean isPmFg = ActivityTracker.getInstance().isInPrivateMode();
        LogUtils.log(TAG, "click step, isPmFg: %s", Boolean.valueOf(isPmFg));
        if (isPmFg) {
            AnalyticsHelper.logEvent(this.context, "touchtimes", "click_inpm");
        } else {
            AnalyticsHelper.logEvent(this.context, "touchtimes", "click_inapp");
        }
    }

    /**
     * A ShapeDrawable oval filled with the given colour, used for the icon background states.
     */
    private Drawable getOvalColorDrawable(int color) {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable drawable = new ShapeDrawable(ovalShape);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * Builds the app entries from user 0's settings in their order. Hidden entries, entries
     * HomeAdapter.shouldShow rejects, and the current foreground package are skipped, and null
     * models are dropped. When the foreground package is null, equals never matches, so no entry
     * is excluded for it.
     */
    private List<AppModel> getStepApps() {
        List<AppModel> list = new ArrayList();
        List<AppSetting> appSettings = LocalAppManager.getInstance().getAppSettings(0);
        if (!(appSettings == null || appSettings.isEmpty())) {
            String foregroundPkg = LocalAppManager.getInstance().getForegroundPackage(0);
            LogUtils.log(TAG, "getStepApps, forgroundPkg: %s", foregroundPkg);
            for (AppSetting setting : appSettings) {
                if (!setting.hidden && HomeAdapter.shouldShow(setting) && !setting.packageName.equals(foregroundPkg)) {
                    AppModel model = HomeAdapter.toAppModel(setting);
                    // Once MAX_RECENT models are held, the loop keeps iterating but adds nothing
                    // more.
                    if (!(model == null || list.size() >= MAX_RECENT)) {
                        list.add(model);
                    }
                }
            }
        }
        // When the settings give no usable entry, the list is filled from AppIconColorCache's
        // recent apps instead.
        if (list.isEmpty()) {
            list.addAll(AppIconColorCache.getRecentApps(MAX_RECENT));
        }
        return list;
    }

    /**
     * Views are cached by position and shared with the app variant below. Padding and background
     * are reset because the same view may have carried an app's 7dp padding and oval before.
     */
    private View getSubActionView(int drawable, int title, int index) {
        View content = this.cachedViews.get(index);
        if (content == null) {
            content = LayoutInflater.from(this.context).inflate(R.layout.pstep_menu_item, null);
            this.cachedViews.put(index, content);
        }
        SubActionImageView icon = (SubActionImageView) content.findViewById(R.id.pstep_item_icon);
        TextView label = (TextView) content.findViewById(R.id.pstep_item_label);
        icon.setImageResource(drawable);
        label.setText(title);
        icon.setPadding(0, 0, 0, 0);
        icon.setBackgroundDrawable(null);
        return content;
    }

    /**
     * Same cache slot as the icon variant. The icon gets a state-list background of ovals, one in
     * the app's icon colour and one in COLOR_PRESSED, and it is inset by 7 dp so the image sits
     * inside the oval.
     */
    private View getSubActionView(AppModel app, int index) {
        View content = this.cachedViews.get(index);
        if (content == null) {
            content = LayoutInflater.from(this.context).inflate(R.layout.pstep_menu_item, null);
            this.cachedViews.put(index, content);
        }
        SubActionImageView icon = (SubActionImageView) content.findViewById(R.id.pstep_item_icon);
        TextView label = (TextView) content.findViewById(R.id.pstep_item_label);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[0], getOvalColorDrawable(AppIconColorCache.getIconColor(app)));
        background.addState(new int[]{android.R.attr.state_pressed}, getOvalColorDrawable(COLOR_PRESSED));
        icon.setBackgroundDrawable(background);
        icon.setImageDrawable(app.getIcon());
        label.setText(app.getLabel());
        int padding = DensityUtil.dpToPx(this.context, 7.0f);
        icon.setPadding(padding, padding, padding, padding);
        return content;
    }

    final void initTouchMenuIfNeed() {
        // The menu is created only once, anchored to touchAction with the full left-side arc and
        // the largest radius. Later calls only replace its items and its angles and radius.
        if (this.touchMenu == null) {
            this.touchMenu = new CircleMenuBuilder(this.context, true).setMargin(this.openMargin).setRadius(this.radius6).setStartAngle(ANGLE_LEFT_INIT).setEndAngle(90).setAnchor(this.touchAction).setListener(this).build();
        }
        List<AppModel> modelList = getStepApps();
        // Items are rebuilt only when the app list differs from the last build, so repeated opens
        // with the same apps reuse the existing buttons.
        if (isDataDirty(this.lastModelList, modelList)) {
            LogUtils.log(TAG, "initTouchMenuIfNeed, reset data list.");
            List<SubActionItem> items = new ArrayList();
            // Apps take positions 0 to n-1, and boost and home follow at n and n+1. Each position
            // is also the cachedViews key. The tag is an AppModel for apps and an Integer drawable
            // id for the others, and onClick dispatches on that tag type.
            for (int i = 0; i < modelList.size(); i++) {
                AppModel model = modelList.get(i);
                SubActionButton appButton = this.subActionBuilder.setContentView(getSubActionView(model, i), this.subContentParams).build();
                items.add(new SubActionItem(appButton, this.subActionWidth, this.subActionHeight));
                appButton.setTag(model);
                appButton.setOnClickListener(this);
            }
            SubActionButton boostButton = this.subActionBuilder.setContentView(getSubActionView(R.mipmap.pstep_menu_boost, R.string.pstep_menu_boost, items.size()), this.subContentParams).build();
            items.add(new SubActionItem(boostButton, this.subActionWidth, this.subActionHeight));
            boostButton.setTag(Integer.valueOf(R.mipmap.pstep_menu_boost));
            boostButton.setOnClickListener(this);
            SubActionButton homeButton = this.subActionBuilder.setContentView(getSubActionView(R.mipmap.pstep_menu_home, R.string.pstep_menu_home, items.size()), this.subContentParams).build();
            items.add(new SubActionItem(homeButton, this.subActionWidth, this.subActionHeight));
            homeButton.setTag(Integer.valueOf(R.mipmap.pstep_menu_home));
            homeButton.setOnClickListener(this);
            // Two items means there are no app entries. If the arc is still at its initial start,
            // it is narrowed to 90 degrees: from the left, -90 becomes -45 to 45; from the right,
            // 270 becomes 225 to 135. An arc already moved away from the initial start is left as
            // it is.
            if (items.size() == 2) {
                Point angles = this.touchMenu.getAngles();
                if (angles.x < 0 && angles.x == ANGLE_LEFT_INIT) {
                    angles.x += 45;
                    angles.y = angles.x + 90;
                } else if (angles.x > 0 && angles.x == ANGLE_RIGHT_INIT) {
                    angles.x -= 45;
                    angles.y = angles.x - 90;
                }
                this.touchMenu.setAngles(angles.x, angles.y);
            } else {
                // With app items present, the full arc for the current side is restored, undoing
                // any narrowing from an earlier two-item build.
                onSideChange(this.touchActionOnLeftSide);
            }
            // The radius grows with the item count: three items use radius3 and six use radius6.
            // The two-item case falls to the default and uses radius3.
            switch (items.size()) {
                case ITEM_COUNT_3:
                    this.touchMenu.setRadius(this.radius3);
                    break;
                case ITEM_COUNT_4:
                    this.touchMenu.setRadius(this.radius4);
                    break;
                case ITEM_COUNT_5:
                    this.touchMenu.setRadius(this.radius5);
                    break;
                case ITEM_COUNT_6:
                    this.touchMenu.setRadius(this.radius6);
                    break;
                default:
                    this.touchMenu.setRadius(this.radius3);
                    break;
            }
            this.touchMenu.setItems(items);
            // Kept so the next call can compare package names against this build.
            this.lastModelList = modelList;
        }
    }

    /**
     * Reports a change when either list is empty or the sizes differ. Otherwise it compares
     * package names position by position, so [a, b] against [b, a] counts as changed. An empty new
     * list therefore rebuilds the menu on every open.
     */
    private boolean isDataDirty(List<AppModel> oldList, List<AppModel> newList) {
        if (newList.size() == 0 || oldList.size() == 0 || oldList.size() != newList.size()) {
            return true;
        }
        for (int i = 0; i < newList.size(); i++) {
            if (oldList.size() <= i) {
                return true;
            }
            AppModel model = newList.get(i);
            AppModel oldModel = oldList.get(i);
            if (!model.packageName.equals(oldModel.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps an entry only if its pid matches some running process; with an empty process list,
     * every entry is removed. Keys are collected first and removed after the loop, so the map is
     * not changed while its key set is being iterated.
     */
    private void optimizeList(Map<ComponentName, Integer> dataList, List<ActivityManager.RunningAppProcessInfo> runnings) {
        List<ComponentName> dirtyKeys = new ArrayList<>();
        for (ComponentName componentName : dataList.keySet()) {
            int pid = dataList.get(componentName).intValue();
            boolean hit = false;
            for (ActivityManager.RunningAppProcessInfo appProcess : runnings) {
                if (appProcess.pid == pid) {
                    hit = true;
                }
            }
            if (!hit) {
                dirtyKeys.add(componentName);
            }
        }
        for (ComponentName componentName : dirtyKeys) {
            dataList.remove(componentName);
            LogUtils.log(TAG, "optimizeList, componentName: %s.", componentName);
        }
    }

    /**
     * Its shown callers are the synchronized component callbacks, so both maps are pruned under
     * this object's lock.
     */
    private void optimizeTasksLocked() {
        List<ActivityManager.RunningAppProcessInfo> runnings = this.activityManager.getRunningAppProcesses();
        optimizeList(this.mStartedList, runnings);
        optimizeList(this.mResumedList, runnings);
    }

    /**
     * Binder calls arrive off the main thread and are handed to TaskExecutor.postToMain. Main-thread
     * callers run inline.
     */
    private void runOnUiThread(Runnable task) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskExecutor.postToMain(task);
        } else {
            task.run();
        }
    }

    @Override
    public void attach() throws RemoteException {
        LogUtils.log(TAG, "attach...");
        if (this.touchAction == null) {
            LogUtils.log(TAG, "do attach...");
            runOnUiThread(new AttachRunnable(this));
        }
    }

    @Override
    public void changeToDim() throws RemoteException {
        runOnUiThread(new HideTouchViewTask(this));
    }

    @Override
    public void changeToLight() throws RemoteException {
        runOnUiThread(new ChangeToLightRunnable(this));
    }

    @Override
    public void detach() throws RemoteException {
        LogUtils.log(TAG, "detech...");
        runOnUiThread(new DetachRunnable(this));
    }

    @Override
    public void hide() throws RemoteException {
        runOnUiThread(new HideRunnable(this));
    }

    /**
     * Clicks during a menu animation are ignored. A view with no tag toggles the menu: it freezes
     * dragging and cancels the pending dim, then either closes an open menu or rebuilds the items
     * and animates before opening.
     */
    @Override
    public void onClick(View v) {
        Object data = v.getTag();
        if (data == null || this.touchMenu.isAnimating()) {
            if (!this.touchMenu.isAnimating()) {
                this.touchAction.setMovable(false);
                this.touchAction.unscheduleToDim();
                if (this.touchMenu.isOpened()) {
                    this.touchMenu.setOpened(false);
                    return;
                }
                initTouchMenuIfNeed();
                doAnimateBeforeOpen();
                return;
            }
            return;
        }
        // A tagged item closes the menu before its action runs.
        this.touchMenu.setOpened(false);
        if (data instanceof AppModel) {
            HomeAdapter.openApp(this.context, (AppModel) data, LoadingOverlay.FROM_PRIVATE_STEP);
            AnalyticsHelper.logEvent(this.context, "touchtimes", "click_app");
        } else if (data instanceof Integer) {
            int id = ((Integer) data).intValue();
            if (id == R.mipmap.pstep_menu_home) {
                boolean launched = false;
                // A new HomeTabActivity is started only when none of this app's resumed components
                // is a HomeTabActivity. The lock keeps binder-thread updates out of the loop.
                synchronized (this) {
                    for (ComponentName name : this.mResumedList.keySet()) {
                        if (name.getClassName().contains("HomeTabActivity")) {
                            launched = true;
                        }
                    }
                }
                if (!launched) {
                    Intent intent = new Intent(this.context, HomeTabActivity.class);
                    // NEW_TASK is needed because the context is the application context rather
                    // than an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                }
                AnalyticsHelper.logEvent(this.context, "touchtimes", "click_home");
            } else if (id == R.mipmap.pstep_menu_boost) {
                // The speed-up intent comes from SpeedUpActivity.createQuickTouchIntent and is
                // started without adding any flag here.
                this.context.startActivity(SpeedUpActivity.createQuickTouchIntent());
                AnalyticsHelper.logEvent(this.context, "touchtimes", "click_boost");
            } else if (id == R.mipmap.poke) {
                Intent intent = new Intent(this.context, PStepSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            }
        }
    }

    @Override
    public synchronized void onComponentPause(ComponentName componentName, int pid) throws RemoteException {
        LogUtils.log(TAG, "onComponentPause, name: %s.", componentName);
        if (componentName != null) {
            optimizeTasksLocked();
            this.mResumedList.remove(componentName);
        }
    }

    @Override
    public synchronized void onComponentResume(ComponentName componentName, int pid) throws RemoteException {
        LogUtils.log(TAG, "onComponentResume, name: %s.", componentName);
        if (componentName != null) {
            AppUtil.isLandscape(this.context);
            optimizeTasksLocked();
            // Only this app's components are recorded as resumed; onClick and onComponentStop read
            // that map.
            if (this.context.getPackageName().equals(componentName.getPackageName())) {
                this.mResumedList.put(componentName, Integer.valueOf(pid));
            }
            // If the component is filtered, the button is hidden. When the lock state is not clear
            // and the component is not filtered, visibility stays as it is. Otherwise landscape
            // hides the button and portrait shows it, and show also attaches the button when it is
            // missing.
            if (!ActivityChangeReceiver.isNotLocked() || ActivityChangeReceiver.isFilteredComponent(this.context, componentName)) {
                if (ActivityChangeReceiver.isFilteredComponent(this.context, componentName)) {
                    hide();
                    LogUtils.log(TAG, "onComponentResume, hide...");
                }
            } else if (AppUtil.isLandscape(this.context)) {
                LogUtils.log(TAG, "onComponentResume, islandscape hide...");
                hide();
            } else {
                show();
                LogUtils.log(TAG, "onComponentResume, show...");
            }
        }
    }

    @Override
    public synchronized void onComponentStart(ComponentName componentName, int pid) throws RemoteException {
        LogUtils.log(TAG, "onComponentStart, name: %s.", componentName);
        // Components from other packages are ignored entirely, with no pruning either.
        if (componentName != null && this.context.getPackageName().equals(componentName.getPackageName())) {
            optimizeTasksLocked();
            if (this.context.getPackageName().equals(componentName.getPackageName())) {
                this.mStartedList.put(componentName, Integer.valueOf(pid));
            }
        }
    }

    @Override
    public synchronized void onComponentStop(ComponentName componentName, int pid) throws RemoteException {
        LogUtils.log(TAG, "onComponentStop, name: %s.", componentName);
        // Pruning and removal run for any component, but the button hides only when no component
        // of this app is resumed and LocalAppManager reports no foreground package for user 0.
        if (componentName != null) {
            optimizeTasksLocked();
            this.mStartedList.remove(componentName);
            boolean selfForeground = this.mResumedList.size() > 0;
            String appFgPkg = LocalAppManager.getInstance().getForegroundPackage(0);
            LogUtils.log(TAG, "onComponentStop, hide selfFg: %s, appFgPkg: %s.", Boolean.valueOf(selfForeground), appFgPkg);
            if (!selfForeground && appFgPkg == null) {
                hide();
            }
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // BACK or HOME with the menu open closes it with animation and consumes the key. In every
        // other case FLAG_NOT_FOCUSABLE is set again so the overlay stops taking keys.
        if ((event.getKeyCode() != KeyEvent.KEYCODE_BACK && event.getKeyCode() != KeyEvent.KEYCODE_HOME) || this.touchMenu == null || !this.touchMenu.isOpened()) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.touchAction.getLayoutParams();
            // The layout is updated only when the flag is actually missing, so no redundant window
            // update is made.
            if ((layoutParams.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                this.touchAction.updateParamsAndLayout(layoutParams);
            }
            return false;
        }
        this.touchMenu.close(true);
        return true;
    }

    @Override
    public void onMenuClosed(CircleMenu menu, boolean isAnim) {
        if (isAnim) {
            animateAfterClose();
        } else {
            LogUtils.log(TAG, "onMenuClosed, scheduleToDim.");
            this.touchAction.switchToNormal();
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.touchAction.getLayoutParams();
            if (this.touchActionOnLeftSide) {
                layoutParams.x = 0;
            } else {
                layoutParams.x = PrivateApp.screenWidth - layoutParams.width;
            }
            // For example, if the button was moved to y 410 with touchTransY at 260, it returns to
            // y 150.
            layoutParams.y = (int) (((float) layoutParams.y) - this.touchTransY);
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            this.touchAction.updateParamsAndLayout(layoutParams);
            this.touchTransY = 0.0f;
            this.touchTransX = 0.0f;
        }
        this.touchAction.setMovable(true);
    }

    @Override
    public void onMenuOpened(CircleMenu menu) {
        // Dragging stays off while the menu is open; onMenuClosed turns it back on.
        this.touchAction.setMovable(false);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.touchAction.getLayoutParams();
        // Clearing FLAG_NOT_FOCUSABLE lets the overlay receive the key events onKeyEvent uses to
        // close the menu.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.touchAction.updateParamsAndLayout(layoutParams);
    }

    @Override
    public void onSideChange(boolean isLeft) {
        int startAngle = isLeft ? ANGLE_LEFT_INIT : ANGLE_RIGHT_INIT;
        LogUtils.log(TAG, "onSideChange, left: %s, startAngle: %d, endAngle: %d", Boolean.valueOf(isLeft), Integer.valueOf(startAngle), Integer.valueOf(90));
        this.touchMenu.setAngles(startAngle, 90);
        this.touchActionOnLeftSide = isLeft;
    }

    @Override
    public void setClickable(boolean clickable) throws RemoteException {
        runOnUiThread(new SetClickableRunnable(this, clickable));
    }

    @Override
    public void show() throws RemoteException {
        attach();
        runOnUiThread(new ShowRunnable(this));
    }
}
