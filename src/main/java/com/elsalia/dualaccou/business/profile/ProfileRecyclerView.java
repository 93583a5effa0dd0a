/*
 * Shows the settings list as a vertical RecyclerView. After inflation it builds a fixed list of
 * ProfileItem rows, attaches a ProfileAdapter and starts loading an interstitial ad. Each row
 * carries a click listener built on this view. Most goto methods it leads to log an analytics
 * event under "home" and then, when a ProfileOptionListener was set through setOnOptionClick, hand
 * that listener a wrapper object built around this view. The market picker and the
 * privacy-protection dialog are built and shown here instead, and need a host activity from
 * attachBaseActivity.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.home.HomeTabActivity;
import com.elsalia.dualaccou.business.home.MarketSelectDialog;
import com.elsalia.dualaccou.business.pstep.SpeedUpActivity;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置的二级界面
 */
public class ProfileRecyclerView extends RecyclerView {
    /**
     * Rows that back the list. loadSynData replaces them in onFinishInflate, setData replaces them
     * too, and notifySelItemChanged reads them to find row positions.
     */
    List<ProfileItem> mList = new ArrayList<ProfileItem>();

    public static final int[] ITEM_TYPE = {
            1,
            0
    };

    private final static String TAG = "ProfileRecyclerView";

    /**
     * Receives the wrapper objects built by the goto methods. While it is null those methods skip
     * the dispatch, but anything they do before it, such as logging or showing ads, still happens.
     */
    private ProfileOptionListener mOptionClickListener;
    /**
     * Created on the first market-change request and reused after that; destroy dismisses its
     * dialogs.
     */
    private MarketSelectDialog mMarketDelegate;

    Context mContext;
    private ProfileAdapter mAdapter;
    private String mNotOpenTip;
    /**
     * Set only through attachBaseActivity. While it is null, the market picker and the privacy
     * dialog return without showing anything. onTipsViewClicked uses it only when it is a
     * HomeTabActivity.
     */
    BaseActivity mHostActivity;

    public ProfileRecyclerView(Context context) {
        this(context, null);
    }

    public ProfileRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every instance keeps the context and loads the
     * not-open tip text. The list and adapter are not built until onFinishInflate, which runs only
     * when the view is inflated from XML.
     */
    public ProfileRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mNotOpenTip = mContext.getString(R.string.private_not_open);
    }

    private void createSpeedShortcut() {
        //统计一键加速long
        AnalyticsHelper.logEvent(mContext, "home", "boostshort");
        AppUtil.installShortcut(mContext, mContext.getResources().getString(R.string.shortcut_name),
                R.drawable.namemaster_shortcut_icon, SpeedUpActivity.createLauncherIntent());
        LocalSettings.getInstance().putBoolean("speed_shortcut_showed", true);
    }

    /**
     * Looks the package up through the PackageManager and returns its application label. Returns
     * null when the package is not found, after printing the stack trace.
     */
    final String getPkgToName(String packageName) {
        String name = null;
        PackageManager manager = mContext.getPackageManager();
        try {
            ApplicationInfo info = manager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
            name = manager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    final void gotoAbout() {
        AnalyticsHelper.logEvent(mContext, "home", "about");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileAboutWrapper(this));
        }
    }

    final void gotoAttentFaceBook() {
        AnalyticsHelper.logEvent(mContext, "home", "facebook");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileFacebookClickListener(this));
        }
    }

    private void gotoBatteryMg() {
        Toast.makeText(mContext, getResources().getString(R.string.open_battery_mg),
                Toast.LENGTH_SHORT).show();
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileNoopClickListener(this));
        }
    }

    final void gotoComment() {
        //统计五星评论
        AnalyticsHelper.logEvent(mContext, "home", "5star");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileRateClickListener(this));
        }
    }

    final void gotoHelp() {
        //统计反馈long
        AnalyticsHelper.logEvent(mContext, "home", "help");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileHelpClickListener(this));
        }
    }

    final void gotoLock() {
        //统计加密long
        AnalyticsHelper.logEvent(mContext, "home", "lock");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileLockClickListener(this));
        }
    }

    private void gotoNotifiManager() {
        //统计消息管理long
        AnalyticsHelper.logEvent(mContext, "home", "status");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileNotifySettingClickListener(this));
        }
    }

    /**
     * Shows the interstitial only if one has finished loading, then requests a new one, so
     * repeated taps show an ad only once a fresh one has loaded. Both calls rely on the ad object
     * created by loadAds in onFinishInflate.
     */
    final void gotoPreventUninstall() {
        showAds();
        showAdsLoadAds();

        AnalyticsHelper.logEvent(mContext, "home", "uninstallprotect");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileUninstallClickListener(this));
        }
    }

    final void gotoPrivateHideaway() {
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileHideAwayClickListener(this));
        }
    }

    /**
     * Queries the installed market apps on every call so the dialog reflects current installs,
     * while reusing one dialog instance. Without a host activity, only the analytics event is
     * logged.
     */
    final void gotoPrivateMarketChange() {
        AnalyticsHelper.logEvent(mContext, "home", "Marketchose");
        if (mHostActivity != null) {
            if (mMarketDelegate == null) {
                mMarketDelegate = new MarketSelectDialog(mHostActivity);
            }
            List<AppModel> models = MarketSelectDialog.queryMarketApps(mContext);
            mMarketDelegate.showDialog(models);
        }
    }

    final void gotoPrivateStep() {
        AnalyticsHelper.logEvent(mContext, "home", "quicktouch");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileStepClickListener(this));
        }
    }

    /**
     * 保护隐私
     */
    AlertDialog mProtectDlg;
    /**
     * Content view of mProtectDlg. It is inflated once along with the dialog, and its two click
     * targets are wired to listeners built on this view.
     */
    private View mProtectPmView;

    final void gotoProtectPrivateMe() {
        //统计保护隐私
        AnalyticsHelper.logEvent(mContext, "home", "protectpm");
        if (mHostActivity == null) {
            return;
        }
        String title = getResources().getString(R.string.protect_private_me);
        String msg = getResources().getString(R.string.protect_pm_summ);
        // The dialog and its view are built only on the first call and reused afterwards, so the
        // click listeners are attached once. The containers' visibility below is recomputed on
        // every call from the current settings.
        if (mProtectDlg == null) {
            mProtectPmView = LayoutInflater.from(mContext).inflate(
                    R.layout.laucnher_protect_private_dlg, null);
            mProtectPmView.findViewById(R.id.pm_step_view_protect).setOnClickListener(
                    new LockClickListener(this));
            mProtectPmView.findViewById(R.id.pm_lock_view_protect).setOnClickListener(
                    new HideawayClickListener(this));

            mProtectDlg = DialogUtil.createDialogWithView(mHostActivity, title, msg,
                    null, null, null, null, mProtectPmView);
        }
        // The lock switch wins: when it is on, only the lock container shows. Otherwise the lock
        // container is hidden, and the calculator container shows only if the calculator switch is
        // on. For example, lock off and calculator on gives lock INVISIBLE and calculator VISIBLE;
        // both off hides both. INVISIBLE keeps each container's space in the layout.
        boolean isLocked = LocalSettings.getInstance().getBoolean("key_lock_switch");
        View lockView = mProtectDlg.findViewById(R.id.pm_step_set_container);
        View calcView = mProtectDlg.findViewById(R.id.pm_lock_set_container);

        if (isLocked) {
            lockView.setVisibility(VISIBLE);
            calcView.setVisibility(INVISIBLE);
        } else {
            lockView.setVisibility(INVISIBLE);
            boolean isCalculator = LocalSettings.getInstance().getBoolean("key_calcul_switch_status");
            if (isCalculator) {
                calcView.setVisibility(VISIBLE);
            } else {
                calcView.setVisibility(INVISIBLE);
            }
        }
        mProtectDlg.show();
    }

    final void gotoRecommPrivateMe() {
        //统计分享long
        AnalyticsHelper.logEvent(mContext, "home", "share");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileHomeClickListener(this));
        }
    }

    /**
     * Runs the same ad sequence as gotoPreventUninstall before dispatching. gotoSpeedWhiteListNew
     * logs the same "whitelist" event but skips the ads and hands over a different wrapper.
     */
    final void gotoSpeedWhiteList() {
        showAds();
        showAdsLoadAds();

        //统计安全白名单long
        AnalyticsHelper.logEvent(mContext, "home", "whitelist");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new PrivateImageOptionListener(this));
        }
    }

    final void gotoSpeedWhiteListNew() {
        //统计安全白名单long
        AnalyticsHelper.logEvent(mContext, "home", "whitelist");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new NotificationOptionListener(this));
        }
    }

    final void gotoUpgrade() {
        //统计升级long
        AnalyticsHelper.logEvent(mContext, "home", "update");
        if (mOptionClickListener != null) {
            mOptionClickListener.onOptionClickListener(new ProfileClearCacheClickListener(this));
        }
    }

    /**
     * True only for two or more market apps. A null list, an empty list or a single app all give
     * false; for example, one installed market means loadSynData leaves out the market row.
     */
    private boolean shouldDisplaySelectMarket() {
        List<AppModel> models = MarketSelectDialog.queryMarketApps(mContext);
        LogUtils.debug(TAG, "shouldDisplaySelectMarket, list size: %d.",
                models != null ? models.size() : 0);
        return models != null && !models.isEmpty() && models.size() > 1;
    }

    /**
     * Refreshes every row rather than a single one. It then asks the host to refresh its
     * navigation logo, but only when the host is a HomeTabActivity.
     */
    final void onTipsViewClicked() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mHostActivity instanceof HomeTabActivity) {
            ((HomeTabActivity) mHostActivity).updateNavigationLogo();
        }
    }

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    public void attachBaseActivity(BaseActivity activity) {
        mHostActivity = activity;
    }

    /**
     * Dismisses the market picker's dialogs if the picker was ever created; otherwise it does
     * nothing.
     */
    public void destroy() {
        if (mMarketDelegate != null) {
            mMarketDelegate.dismissDialogs();
        }
    }

    /**
     * Builds a new list on each call and does not touch mList. The rows added are the header (type
     * 2), encrypt, prevent-uninstall, the market row when shouldDisplaySelectMarket allows it,
     * white list, share, comment, about and a closing type 3 row. That gives 8 rows without the
     * market entry and 9 with it.
     */
    public List<ProfileItem> loadSynData() {
        List<ProfileItem> list = new ArrayList<>();
        // header item
        ProfileItem item = new ProfileItem();
        item.type = 2;
        list.add(item);

        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.mipmap.ad_clear;
        item.text = getResources().getString(R.string.randon_number_encrypt);
        item.clickListener = new ProfileHideMeTipListener(this);
        // One-time step: when the lock and calculator switches are both on and the compat flag is
        // not yet set, the flag is stored first and then LockHelper.clearLock(0) runs, so later
        // calls skip it. The check runs every time the list is built, not on a click.
        boolean isLocked = LocalSettings.getInstance().getBoolean("key_lock_switch");
        boolean isCalculator = LocalSettings.getInstance().getBoolean("key_calcul_switch_status");
        if (isLocked && isCalculator
                && !LocalSettings.getInstance().getBoolean("key_protect_pm_compat_handle")) {
            LocalSettings.getInstance().putBoolean("key_protect_pm_compat_handle", true);
            LockHelper.clearLock(0);
        }
        list.add(item);

        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.mipmap.lock;
        item.text = getResources().getString(R.string.prevent_uninstal);
        item.clickListener = new ProfilePreventTipListener(this);
        list.add(item);

        // Queries the market apps here for the row decision; gotoPrivateMarketChange queries again
        // on its own when tapped.
        if (shouldDisplaySelectMarket()) {
            item = new ProfileItem();
            item.type = 0;
            item.iconRes = R.mipmap.market;
            item.text = getResources().getString(R.string.private_select_market);
            item.clickListener = new ProfileMarketListener(this);
            list.add(item);
        }
        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.drawable.whitelist;
        item.text = getResources().getString(R.string.speed_white_list);
        item.clickListener = new ProfileWhiteListListener(this);
        list.add(item);

        // built but not added to the list
        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.drawable.imag;
        item.text = getResources().getString(R.string.speed_white_list_detials);
        item.clickListener = new SpeedWhiteListClickListener(this);

        // built but not added to the list
        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.mipmap.poke;
        item.text = getResources().getString(R.string.one_touch_title);
        item.clickListener = new PrivateStepClickListener(this);

        // built but not added to the list
        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.drawable.help;
        item.text = getResources().getString(R.string.setting_help_title);
        item.clickListener = new HelpClickListener(this);

        // built but not added to the list
        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.drawable.faceebook;
        item.text = getResources().getString(R.string.setting_facebook_title);
        item.clickListener = new FacebookClickListener(this);

        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.mipmap.share;
        item.text = getResources().getString(R.string.reco_private_me);
        item.clickListener = new RecommPrivateMeClickListener(this);
        list.add(item);


        // built but not added to the list
        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.mipmap.upgrade_app;
        item.text = getResources().getString(R.string.upgrade_apk_setting_title);
        item.clickListener = new UpgradeClickListener(this);

        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.drawable.about;
        item.text = getResources().getString(R.string.comment_setting);
        item.clickListener = new CommentClickListener(this);
        list.add(item);

        item = new ProfileItem();
        item.type = 0;
        item.iconRes = R.drawable.about_app;
        item.text = getResources().getString(R.string.about_setting_title);
        item.clickListener = new AboutClickListener(this);
        list.add(item);

        // Closing row with only its type set; it has no icon, text or listener.
        item = new ProfileItem();
        item.type = 3;
        list.add(item);

        return list;
    }

    /**
     * Finds rows by icon resource rather than by position, so it refreshes the encrypt row and the
     * market row wherever they sit. For example, with the market row shown, positions 1 and 3 are
     * refreshed. Does nothing when mList is empty or before the adapter exists.
     */
    public void notifySelItemChanged() {
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                int itemIconId = mList.get(i).iconRes;
                if (mAdapter != null && (R.mipmap.market == itemIconId
                        || R.mipmap.ad_clear == itemIconId)) {
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * mList must be filled before the ProfileAdapter is created and attached. The ad is loaded
     * last, so mInterstitialAd exists before any row that shows ads can be tapped.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mList = loadSynData();
        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        mAdapter = new ProfileAdapter(this);
        setAdapter(mAdapter);
        setLayoutManager(manager);
        loadAds();
    }

    /**
     * Only swaps the reference; the adapter is not notified, so callers must trigger a refresh
     * themselves.
     */
    public void setData(List<ProfileItem> list) {
        mList = list;
    }

    /**
     * A later call replaces the previous listener. Passing null stops the dispatch, while events
     * are still logged.
     */
    public void setOnOptionClick(ProfileOptionListener listener) {
        mOptionClickListener = listener;
    }


    /**
     * Creates the interstitial and starts the first load. The request is kept in adRequest, though
     * later loads in showAdsLoadAds build their own request.
     */
    private void loadAds() {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows nothing if the ad has not finished loading. It expects loadAds to have already created
     * mInterstitialAd.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            Log.e("ProfileRecyclerView", "Ads showing");
        }
        Log.e("ProfileRecyclerView", "Show Ads");
    }

    /**
     * Starts loading the next ad right after a show attempt, so a later tap can show one. Skipped
     * if the ad object was never created.
     */
    private void showAdsLoadAds() {
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Log.e("ProfileRecyclerView", "INIF ShowLoad Ads");
        }
        Log.e("ProfileRecyclerView", "ShowLoad Ads");
    }
}
