/*
 * Home screen fragment that shows the virtual environment's apps in a three-column grid, lets the
 * user drag an app onto a trash area to delete it, and hosts a native ad slot. App lists are built
 * off the main thread by loadApps and handed back through refreshAppList, which posts to the main
 * handler. A drag runs onStartDrag, then repeated updateTrashHighlight calls, then either
 * startDeleteAnimation followed by animateIconIntoPlace and animateTrashClose, or onCancelDrag.
 * Many fields are package-private because the listener and runnable helpers receive this fragment
 * and act on its views and state. onCreate registers the EventBus subscriber and the broadcast
 * receiver, and onDestroy releases both.
 */
package com.elsalia.dualaccou.business.home;

import static android.content.Intent.ACTION_PACKAGE_ADDED;
import static android.content.Intent.ACTION_PACKAGE_CHANGED;
import static android.content.Intent.ACTION_PACKAGE_REMOVED;
import static android.view.View.SCALE_X;
import static android.view.View.SCALE_Y;
import static android.view.View.TRANSLATION_Y;
import static android.view.View.X;
import static android.view.View.Y;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.ad.AdManager;
import com.elsalia.dualaccou.ad.NativeAdRegistry;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.status.ModeStatus;
import com.elsalia.dualaccou.business.profile.AdminReceiver;
import com.elsalia.dualaccou.business.rule.RuleLoader;
import com.elsalia.dualaccou.business.util.DensityUtil;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.util.NetworkUtils;
import com.elsalia.dualaccou.business.view.OnMenuClickListener;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.proto.AppSetting;
import com.elsalia.dualaccou.helper.proto.InstallResult;
import com.elsalia.dualaccou.helper.utils.ComponentMap;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.imageloader.ImageLoader;
import com.elsalia.dualaccou.imageloader.DisplayOptions;
import com.elsalia.dualaccou.imageloader.DisplayOptionsBuilder;
import com.elsalia.dualaccou.imageloader.core.ImageScaleType;
import com.elsalia.dualaccou.imageloader.core.RoundedBitmapDisplayer;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements OnMenuClickListener, AdBindListener {
    static final String TAG = HomeFragment.class.getSimpleName();
    // app模型
    List<AppModel> appList = new ArrayList<>();
    private MarketSelectDialog marketDelegate;
    /**
     * Registered in onCreate for package add, change and remove broadcasts and for a custom
     * notification action; one unregister call in onDestroy removes both registrations.
     */
    private BroadcastReceiver packageReceiver = new AppPackageReceiver(this);
    /**
     * Scrolling is turned off while an item is being dragged, and startDeleteAnimation and
     * onCancelDrag turn it back on.
     */
    ToggleScrollGridLayoutManager layoutManager;
    // view
    RecyclerView recyclerView;
    HomeAdapter adapter;
    ItemAnimationController animationController;
    /**
     * Set to true in onViewCreated right before the first loadApps call.
     */
    boolean initialized = false;
    private ItemTouchHelper itemTouchHelper;
    // 初始化加载动效
    ProgressBar progressBar;
    // 广告
    HomeViewHolder adViewHolder;
    // 悬浮拖动视图
    View dragView;
    TextView titleView;
    // 拖动图标当前区域
    private Rect dragStartRect;
    // 拖动图标
    ImageView icon;
    // 动画
    ObjectAnimator animator;
    // 删除确认用户框
    private AlertDialog deleteDialog;
    // 默认图像配置
    DisplayOptions displayOptions;
    // 垃圾图标布局
    View trashView;
    // 垃圾图标
    private View trashIcon;
    // 垃圾图标
    ImageView trashImage;
    // 图片加载器
    ImageLoader imageLoader;
    // 是否拖到垃圾图标上
    private boolean overTrash;
    private AnimatorSet animatorSet;
    private AlertDialog progressDialog;
    private AlertDialog tipDialog;
    private final RecyclerView.OnItemTouchListener touchListener = new HomeTouchListener(this);

    private View rootView;


    /**
     * The first pass walks pkgNames in order and keeps packages that the package manager knows,
     * that are not yet in the virtual environment and that RuleLoader does not filter, stopping at
     * count entries; the second pass installs the kept ones in reverse order. For example, with
     * count 2 and packages a, b, c where b is already installed, a and c are kept, then c is
     * installed before a.
     */
    private void installRecommendApps(List<String> pkgNames, int count) {
        VirtualAppManager vapm = VirtualAppManager.getInstance();
        PackageManager pm = vapm.getPackageManager();
        ComponentMap<String, ApplicationInfo> pkgList = new ComponentMap<>();
        for (String pkgName : pkgNames) {
            try {
                PackageInfo pi = pm.getPackageInfo(pkgName, 0);
                // Packages that exist but are already installed in the virtual environment are
                // skipped without counting toward count.
                if (pi == null || shouldSkipPackage(pkgName) || VirtualAppManager.getInstance().isAppInstalled(pkgName)) {
                    continue;
                }
                if (RuleLoader.shouldFilter(new AppModel(pi))) {
                    LogUtils.debug(TAG, "installRecommendApps, unsuport pkg: %s, so continue.", pkgName);
                    continue;
                }
                ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
                pkgList.put(pkgName, ai);
                if (pkgList.size() >= count) {
                    break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.warn(TAG, "installRecommendApps, ex, pkg: %s not found.", pkgName);
            }
        }

        // Iterates by index from the last kept entry back to the first, reading each key with
        // keyAt.
        for (int i = pkgList.size() - 1; i >= 0; i--) {
            String pkgName = pkgList.keyAt(i);
            ApplicationInfo ai = pkgList.get(pkgName);
            InstallResult ir = vapm.installPackage(ai.sourceDir, 64);
            String prefix = "show_";
            // The analytics event is logged for each attempted install, whatever InstallResult
            // says.
            AnalyticsHelper.logEvent(getHostActivity(), "creatbysuggest", prefix + pkgName);
            LogUtils.debug(TAG, "installRecommendApps, pkg: %s, ir: %s", pkgName, ir);
        }

    }

    /**
     * 是否已创建推荐应用
     */
    final boolean hasCreatedRecommend() {
        // Reads the flag that installRecommendations writes; the key string must match the one
        // used there.
        return LocalSettings.getInstance().getBoolean("have_created_recommed");
    }

    /**
     * 图片加载器
     */
    private void initImageLoader() {
        // Loading, empty and failed images all fall back to the launcher icon; bitmaps are cached
        // in memory and on disk, drawn with 8dp rounded corners converted to pixels, and decoded
        // as RGB_565.
        DisplayOptionsBuilder builder = new DisplayOptionsBuilder()
                .showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(DensityUtil.dpToPx(getAppContext(), 8)))
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        displayOptions = builder.build();

        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 交由两个安装方法
     */
    final void installRecommendations() {
        // At most one browser package and then at most two packages from the hide list are
        // installed.
        installRecommendApps(HideAppList.getBrowserPackages(), 1);
        installRecommendApps(HideAppList.getHideAppPackages(), 2);
        // The flag is written after both passes even when no package qualified, so
        // hasCreatedRecommend returns true from then on.
        LocalSettings.getInstance().putBoolean("have_created_recommed", true);
    }

    private boolean shouldSkipPackage(String pkgName) {
        return false;
    }

    /**
     * 加载广告
     */
    final void loadAd() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkConnected(getAppContext());
        boolean isWifiAvailable = NetworkUtils.isWifiConnected(getAppContext());
        boolean isAdEnable = AdManager.getInstance().isAdEnabled(AdManager.AdType.HOME_APP);
        LogUtils.info(TAG, "load ad:networkAvailable--" + isNetworkAvailable + ",wifiAvailable--" + isWifiAvailable
                + ",isAdEnable--" + isAdEnable);
        // A request goes out only when the home ad type is enabled and some network is connected;
        // otherwise nothing happens and the ad slot keeps its current state.
        if (isAdEnable && (isNetworkAvailable || isWifiAvailable)) {
            NativeAdRegistry.getInstance().loadAd(AdManager.AdType.HOME_APP, new HomeAdListener(this));
        }
    }

    /**
     * 在主线程刷新app列表
     */
    final void refreshAppList(final List<AppModel> newList) {
        Handler handler = TaskExecutor.getMainHandler();
        // Posting lets a background loader deliver its list; UpdateAppsRunnable receives the same
        // list reference on the main thread.
        handler.post(new UpdateAppsRunnable(this, newList));
    }

    /**
     * Puts the floating drag view, the trash area and the grid item back to their resting look
     * after a drag; a null holder or item view is ignored.
     */
    final void resetDragState(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null || viewHolder.itemView == null) {
            return;
        }
        dragView.setVisibility(View.INVISIBLE);
        dragView.setTranslationX(0);
        dragView.setTranslationY(0);
        dragView.setScaleX(1f);
        dragView.setScaleY(1f);
        trashView.setVisibility(View.INVISIBLE);
        viewHolder.itemView.setBackgroundResource(R.drawable.border_bg);
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        ((HomeViewHolder) viewHolder).divider.setVisibility(View.INVISIBLE);
        trashView.setVisibility(View.INVISIBLE);
        trashImage.setImageResource(R.drawable.icon_trash);
    }

    /**
     * Any running animator stored in the animator field is cancelled first; nothing else happens
     * until onAdViewBinded has supplied the ad holder.
     */
    final void setAdVisible(boolean show) {
        if (animator != null) {
            animator.cancel();
        }
        if (adViewHolder != null) {
            int visibility = View.INVISIBLE;
            if (show) {
                visibility = View.VISIBLE;
            }
            // Visibility is applied to the ad view's parent container, not to the ad view itself.
            View parentView = (View) adViewHolder.adView.getParent();
            if (show) {
                // The pop-in runs only while the fragment is resumed and attached, started 200ms
                // later by ScaleAnimRunnable; otherwise the container is shown at once without
                // animation.
                if (getHostActivity() != null && isResumed()) {
                    parentView.postDelayed(new ScaleAnimRunnable(this, parentView), 200);
                } else {
                    parentView.setVisibility(visibility);
                }
            } else {
                parentView.setVisibility(visibility);
            }
        }
    }

    /**
     * 删除确认框
     */
    void showDeleteConfirm(final AppModel appModel, final RecyclerView.ViewHolder viewHolder, final HomeItem item) {
        // Any earlier delete dialog is dismissed first, so at most one is held in deleteDialog.
        dismissDialog(deleteDialog);
        String title = getAppResources().getString(R.string.uninstall_notice);
        String message = getAppResources().getString(R.string.uninstall_confirm,
                appModel.getLabel());
        String confirmText = getAppContext().getString(R.string.btn_confirm);
        String cancel = getAppContext().getString(R.string.btn_cancel);
        deleteDialog = DialogUtil.createDialog(getHostActivity(), title, message,
                confirmText, cancel, new DeleteConfirmClickListener(this, viewHolder, item, appModel), new DeleteCancelClickListener(this, viewHolder));
        // The back key is routed to BackKeyListener, which also receives the dragged holder.
        deleteDialog.setOnKeyListener(new BackKeyListener(this, viewHolder));
        // Outside touches cannot close the dialog, so it ends only through its buttons or the back
        // key, each of which has a listener that gets the holder.
        deleteDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 卸载提醒框
     */
    private void showUninstallTip() {
        if (getHostActivity() == null) {
            return;
        }
        ComponentName adminReceiver = new ComponentName(PrivateApp.getContext(), AdminReceiver.class);
        DevicePolicyManager dpm = (DevicePolicyManager) PrivateApp.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Whether this app's device admin receiver is active, read from DevicePolicyManager.
        boolean isAdminActive = dpm.isAdminActive(adminReceiver);

        boolean tipShown = LocalSettings.getInstance().getBoolean("key_open_preven_uninstall_tip");

        // The tip appears only when device admin is inactive and the stored flag says the tip has
        // not been shown before.
        if (!isAdminActive && !tipShown) {
            String title = getString(R.string.uninstall_forbidder);
            String message = getString(R.string.open_uninstall_forbidder);
            String confirmText = getString(R.string.btn_confirm);
            String cancel = getString(R.string.btn_cancel);
            tipDialog = DialogUtil.createDialog(getHostActivity(), title, message,
                    confirmText, cancel, new UninstallProtectClickListener(this), new CancelClickListener(this));
            tipDialog.show();
            tipDialog.setOnDismissListener(new PreventTipDismissListener(this));
        }
    }

    /**
     * 拖入垃圾图标后的关闭动画
     */
    final void animateTrashClose(final RecyclerView.ViewHolder viewHolder) {
        // The vertical center of the trash area in its parent's coordinates; for example, top 1600
        // and bottom 1800 give 1700.
        int trashCenterY = (trashView.getTop() + trashView.getBottom()) / 2;
        // 方向下
        PropertyValuesHolder yAnim = PropertyValuesHolder.ofFloat(Y, dragView.getY(), trashCenterY);
        // Starts at scale 0.5, which is where animateIconIntoPlace leaves the drag view, so the
        // shrink to zero continues without a jump.
        PropertyValuesHolder scaleXAnim = PropertyValuesHolder.ofFloat(SCALE_X, 0.5f, 0.0f);
        PropertyValuesHolder scaleYAnim = PropertyValuesHolder.ofFloat(SCALE_Y, 0.5f, 0.0f);
        ObjectAnimator trashRemoveIconAnimator = ObjectAnimator.ofPropertyValuesHolder(
                dragView, yAnim, scaleXAnim, scaleYAnim
        );
        trashRemoveIconAnimator.setDuration(80);

        PropertyValuesHolder trashScaleXAnim = PropertyValuesHolder.ofFloat(SCALE_X, 1, 0.8f);
        PropertyValuesHolder trashScaleYAnim = PropertyValuesHolder.ofFloat(SCALE_Y, 1, 0.8f);
        ObjectAnimator trashIconAnim = ObjectAnimator.ofPropertyValuesHolder(
                trashIcon, trashScaleXAnim, trashScaleYAnim
        );
        trashIconAnim.addListener(new IconAnimatorListener(this));
        trashIconAnim.setDuration(250);

        // The 80ms drop of the drag view and the 250ms squeeze of the trash icon run together, so
        // this phase ends after 250ms.
        AnimatorSet animatorSetTrashIcon = new AnimatorSet();
        animatorSetTrashIcon.playTogether(trashRemoveIconAnimator, trashIconAnim);

        PropertyValuesHolder trashTranslateAnim = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0, trashView.getHeight());
        ObjectAnimator trashAnimator = ObjectAnimator.ofPropertyValuesHolder(trashView, trashTranslateAnim);
        trashAnimator.setDuration(400);
        trashAnimator.addListener(new RemoveAnimatorListener(this, viewHolder));

        AnimatorSet finalAnimator = new AnimatorSet();
        // After the first phase, the trash area slides down by its own height over 400ms, and
        // RemoveAnimatorListener is told when that ends.
        finalAnimator.playSequentially(animatorSetTrashIcon, trashAnimator);
        finalAnimator.start();
    }

    /**
     * 删除前拖动视图的移动缩放动画
     */
    private void animateIconIntoPlace(final AppModel appModel, final RecyclerView.ViewHolder viewHolder, final HomeItem item) {
        // 空处理
        if (dragStartRect == null) {
            return;
        }
        // Moves the drag view from the last recorded icon position to its own layout left and to
        // its layout top plus half its height, while shrinking from 1 to 0.5 over 400ms with
        // deceleration.
        PropertyValuesHolder bigXAnim = PropertyValuesHolder.ofFloat(
                X, dragStartRect.left, dragView.getLeft()
        );
        PropertyValuesHolder bigYAnim = PropertyValuesHolder.ofFloat(
                Y, dragStartRect.top, dragView.getTop() + dragView.getHeight() / 2
        );
        PropertyValuesHolder bigScaleXAnim = PropertyValuesHolder.ofFloat(SCALE_X, 1, (float) 0.5);
        PropertyValuesHolder bigScaleYAnim = PropertyValuesHolder.ofFloat(SCALE_Y, 1, (float) 0.5);
        ObjectAnimator removeAppAnimator = ObjectAnimator.ofPropertyValuesHolder(
                dragView, bigXAnim, bigYAnim, bigScaleXAnim, bigScaleYAnim
        );
        removeAppAnimator.setDuration(400);
        removeAppAnimator.setInterpolator(new DecelerateInterpolator());
        // AppRemoveAnimatorListener gets the model, holder and item, so the next step of the
        // delete flow can continue when this animation ends.
        removeAppAnimator.addListener(new AppRemoveAnimatorListener(this, appModel, viewHolder, item));
        removeAppAnimator.start();
    }

    void startDeleteAnimation(final RecyclerView.ViewHolder viewHolder) {
        // Scrolling is re-enabled before the early returns, so the grid is never left locked.
        layoutManager.setScrollEnabled(true);
        if (getHostActivity() == null) {
            return;
        }
        Object data = viewHolder.itemView.getTag();
        // Only grid items tagged with an AppItem can be deleted; other tags, such as the ad cell,
        // end the method here.
        if (data == null || !AppItem.class.isInstance(data)) {
            return;
        }
        viewHolder.itemView.setBackgroundResource(R.drawable.border_bg);
        // The real grid item is hidden so that only the floating drag view is seen moving.
        viewHolder.itemView.setVisibility(View.INVISIBLE);
        AppItem item = (AppItem) data;
        animateIconIntoPlace(item.appModel, viewHolder, item);
        AnalyticsHelper.logEvent(getHostActivity(), "appdeletetimes", "delete_start");
    }

    /**
     * Saves the current adapter order as descending timestamps starting at 10000: the first item
     * gets 10000, the second 9999, and so on. Nothing is saved when there are fewer than two
     * items. The trash area then slides out of view over 200ms.
     */
    void onCancelDrag(final RecyclerView.ViewHolder viewHolder) {
        List<AppSetting> settings = new ArrayList<>();
        List<AppModel> data = adapter.getAppModels();
        if (data.size() > 1) {
            long time = 10000;
            for (int i = 0; i < data.size(); i++) {
                AppModel model = data.get(i);
                AppSetting setting = new AppSetting();
                setting.packageName = model.packageName;
                setting.timestamp = time;
                LogUtils.debug(TAG, "onCancelDrag, pkg: %s, time: %d", setting.packageName, setting.timestamp);
                time--;
                settings.add(setting);
            }
        }
        if (!settings.isEmpty()) {
            VirtualAppManager.getInstance().updateAppSettings(settings);
        }
        layoutManager.setScrollEnabled(true);
        PropertyValuesHolder trashTranslateAnim = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0, trashView.getHeight());
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(trashView, trashTranslateAnim);
        animator.setDuration(200);
        animator.addListener(new CancelDragAnimatorListener(this, viewHolder));
        animator.start();
    }

    /**
     * Besides returning the parent's answer, this turns off item animations and schedules
     * ScrollToTopRunnable 500ms later when the list exists.
     */
    @Override
    protected boolean isLoadingDialogEnabled() {
        animationController.setEnabled(false);
        if (recyclerView != null) {
            TaskExecutor.getMainHandler().postDelayed(new ScrollToTopRunnable(this), 500);

        }
        return super.isLoadingDialogEnabled();
    }

    /**
     * Shrinks the icon bounds by gap on every side and tests the result against the trash area.
     * For example, a 300px icon with 68dp equal to 204px gives a gap of 96, leaving a 108px
     * square. A negative gap grows the rectangle instead of shrinking it.
     */
    boolean updateTrashHighlight(RecyclerView.ViewHolder viewHolder, Rect iconRect) {
        HomeViewHolder vh = (HomeViewHolder) viewHolder;

        boolean overTrash;
        int gap = iconRect.width() -
                getAppResources().getDimensionPixelSize(R.dimen.value_68_dp);

        Rect rect = new Rect(iconRect);
        rect.inset(gap, gap);
        PropertyValuesHolder scaleXAnim, scaleYAnim;
        if (rect.intersects(trashView.getLeft(), trashView.getTop(),
                trashView.getRight(), trashView.getBottom())) {
            vh.divider.setVisibility(View.VISIBLE);
            trashImage.setImageResource(R.drawable.icon_trash_black);
            scaleXAnim = PropertyValuesHolder.ofFloat(SCALE_X, 0.8f, 1);
            scaleYAnim = PropertyValuesHolder.ofFloat(SCALE_Y, 0.8f, 1);
            overTrash = true;
        } else {
            vh.divider.setVisibility(View.INVISIBLE);
            trashImage.setImageResource(R.drawable.icon_trash);
            scaleXAnim = PropertyValuesHolder.ofFloat(SCALE_X, 1, 0.8f);
            scaleYAnim = PropertyValuesHolder.ofFloat(SCALE_Y, 1, 0.8f);
            overTrash = false;
        }

        // The scale animation is posted to the main handler only on a change of state, so the
        // trash icon does not restart its animation on every move.
        if (this.overTrash != overTrash) {
            this.overTrash = overTrash;
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(trashIcon, scaleXAnim, scaleYAnim);
            animator.setDuration(300);
            TaskExecutor.getMainHandler().post(new StartAnimatorRunnable(this, animator));
        }
        // Recorded on every call, whatever the overlap result, so the delete animation starts from
        // the latest drag position.
        dragStartRect = iconRect;
        return this.overTrash;
    }

    void onItemBound(RecyclerView.ViewHolder viewHolder, int position) {
        animationController.onBindViewHolder(viewHolder, position);
    }

    /**
     * 弹出缩放动画
     */
    public void firstAddAppAnim(View v) {
        // A pop-in effect that scales from 0 to 1.1 in 166ms, down to 0.9 in 83ms and back to 1.0
        // in 125ms, for 374ms in all.
        v.clearAnimation();
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
        );
        animator1.setRepeatCount(0);
        animator1.setDuration(166);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f, 0.9f)
        );
        animator2.setRepeatCount(0);
        animator2.setDuration(83);
        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f)
        );
        animator3.setRepeatCount(0);
        animator3.setDuration(125);
        // Each call replaces the stored set; ShowViewAnimatorListener receives the animated view.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator1, animator2, animator3);
        animatorSet.addListener(new ShowViewAnimatorListener(this, v));
        animatorSet.start();

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void installApp(AppModel appModel, boolean hidden) {
        if (getHostActivity() != null) {
            // The host is checked against AddHideBaseActivity but cast to HomeTabActivity, which
            // then gets the model through addAppFragment.
            if (getHostActivity() instanceof AddHideBaseActivity) {
                ((HomeTabActivity) getHostActivity()).addAppFragment(appModel);
                String prefix = "later_";
                AnalyticsHelper.logEvent(getAppContext(), "laterhidegp", prefix + "click");
            }
        }
    }

    /**
     * 广告组件交互
     */
    @Override
    public void onAdViewBinded(HomeViewHolder viewHolder) {
        // Stored so that setAdVisible and onResume can reach the ad container; onDestroy clears
        // it.
        adViewHolder = viewHolder;
    }

    /**
     * app事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEvent(ModeStatus event) {
        // Modes 0, and 1 when enabled, reload the app list; mode 3 shows the uninstall protection
        // tip; other modes are ignored.
        if (event.mode == 0 || (event.mode == 1 && event.enabled)) {
            loadApps();
        }
        if (event.mode == 3) {
            showUninstallTip();
        }
    }

    /**
     * 创建周期
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PACKAGE_ADDED);
        intentFilter.addAction(ACTION_PACKAGE_CHANGED);
        intentFilter.addAction(ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package URI, so without this data scheme the filter would not
        // match them.
        intentFilter.addDataScheme("package");
        getAppContext().registerReceiver(packageReceiver, intentFilter);

        IntentFilter notificationFilter = new IntentFilter("com.elsalia.dualaccou.NOTIFICATION_RECEIVE");
        getAppContext().registerReceiver(packageReceiver, notificationFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.debug(TAG, "onCreateView....");
        // The inflated view is kept and returned again on later calls, so the image loader is set
        // up only once with it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
            initImageLoader();
        }
        return rootView;

    }

    /**
     * 销毁周期
     */
    @Override
    public void onDestroy() {
        // Dialogs are dismissed, the subscriptions from onCreate are dropped, the home ad and
        // image loader are destroyed, and the adapter's ad listener is detached before the ad
        // holder reference is cleared.
        super.onDestroy();
        dismissDialog(deleteDialog);
        dismissDialog(progressDialog);
        dismissDialog(tipDialog);
        EventBus.getDefault().unregister(this);
        if (packageReceiver != null) {
            getAppContext().unregisterReceiver(packageReceiver);
        }
        NativeAdRegistry.getInstance().destroyAd(AdManager.AdType.HOME_APP);
        imageLoader.destroy();
        if (adapter != null) {
            adapter.setAdBindListener(null);
        }
        adViewHolder = null;
    }

    @Override
    public void onMenuClick(View view, int menuId) {
        // Only menu id 1 is handled: it opens AddHideAppActivity and logs two home events.
        switch (menuId) {
            case 1:
                Intent intent = new Intent(getHostActivity(), AddHideAppActivity.class);
                getHostActivity().startActivity(intent);
                String prefix = "appadd";
                AnalyticsHelper.logEvent(getAppContext(), "home", "creat");
                AnalyticsHelper.logEvent(getAppContext(), "home", prefix);
                break;
            default:
                break;
        }
    }

    /**
     * 重新调入周期
     */
    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all items, then asks for a new ad only when the ad slot is bound, its container
        // is hidden and no home ad load is already running.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (adViewHolder != null) {
            View adView = (View) adViewHolder.adView.getParent();
            if (adView != null && adView.getVisibility() != View.VISIBLE) {
                if (!NativeAdRegistry.getInstance().isLoading(AdManager.AdType.HOME_APP)) {
                    loadAd();
                }
            }
        }
    }

    /**
     * 开始拖拽
     */
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        HomeViewHolder holder = (HomeViewHolder) viewHolder;
        Object tag = holder.itemView.getTag();
        LogUtils.debug(TAG, "onStartDrag, tag: %s", tag);
        // Only AppItem tags can be dragged; other cells are ignored.
        if (tag == null || !(tag instanceof AppItem)) {
            return;
        }
        // 开始拖拽
        itemTouchHelper.startDrag(viewHolder);
        // Scrolling is locked so the grid does not move under the drag; the delete and cancel
        // paths turn it back on.
        layoutManager.setScrollEnabled(false);

        holder.itemView.setScaleX(1.1f);
        holder.itemView.setScaleY(1.1f);
        holder.itemView.setBackgroundResource(android.R.color.transparent);
        // The trash area slides up from one height below into place over 200ms, and
        // ShowTrashAnimatorListener is told when it ends.
        PropertyValuesHolder trashTranslateAnim = PropertyValuesHolder.ofFloat(TRANSLATION_Y, trashView.getHeight(), 0);
        ObjectAnimator trashAnimator = ObjectAnimator.ofPropertyValuesHolder(trashView, trashTranslateAnim);
        trashAnimator.setDuration(200);
        trashAnimator.addListener(new ShowTrashAnimatorListener(this));
        trashAnimator.start();
    }

    /**
     * 视图加载
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debug(TAG, "onViewCreated....");
        // The views and grid are built only the first time; when the view is created again for the
        // same cached root, the adapter is just refreshed.
        if (recyclerView == null) {
            trashView = view.findViewById(R.id.rl_trash);
            trashIcon = view.findViewById(R.id.iv_trash_bg);
            trashImage = (ImageView) view.findViewById(R.id.iv_trash);
            dragView = view.findViewById(R.id.iv_drag);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            icon = (ImageView) view.findViewById(R.id.home_drag_icon);
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_listView);

            // Three columns; HomeSpanSizeLookup decides how many columns each position takes.
            int spanCount = 3;
            layoutManager = new ToggleScrollGridLayoutManager(getAppContext(),
                    spanCount, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            //（添加子view交互）
            recyclerView.addOnItemTouchListener(touchListener);

            adapter = new HomeAdapter(getAppContext(), HomeFragment.this);
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);

            animationController = new ItemAnimationController(this, adapter);

            progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
            // The flag is set before the first asynchronous load is started.
            initialized = true;
            loadApps();
            HomeDragCallback callback = new HomeDragCallback(adapter, this);
            // The drag helper is attached after the adapter is in place, using HomeDragCallback
            // with the same adapter.
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            adapter.setActivity((BaseActivity) getActivity());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // app组装转载
    protected final void loadApps() {
        // LoadAppsRunnable runs through TaskExecutor's async executor; refreshAppList is the way
        // shown here to post a list back to the main thread.
        TaskExecutor.executeAsync(new LoadAppsRunnable(this));
    }

    @Override
    public void reload() {
        // Reloads the app list after the parent's reload.
        super.reload();
        loadApps();
    }

    public void setSelectMarketDelegate(MarketSelectDialog dialog) {
        this.marketDelegate = dialog;
    }

}
