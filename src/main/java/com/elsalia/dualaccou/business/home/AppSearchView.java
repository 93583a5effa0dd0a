/*
 * Provides a search bar that sends typed text to an app market, either the market installed on the
 * device or a copy of it run in the virtual space of VirtualAppManager. After inflation, initUI
 * picks the market with getSearchMarketPkg and shows its icon and label. setMode then switches
 * between a tap-to-open tip row and the input row, or hides both when no market exists. The market
 * button and the editor action call selectSearchMarket, which opens two known markets directly and
 * sends others through parallelMarketLaunch, with the device market as fallback.
 */
package com.elsalia.dualaccou.business.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.helper.utils.PackageUtils;
import com.elsalia.dualaccou.imageloader.utils.FragmentCommitter;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The view is its own editor-action and click listener; initUI registers it on the text field, the
 * tip row, the back button and the market button.
 */
public class AppSearchView extends RelativeLayout implements TextView.OnEditorActionListener, View.OnClickListener {
	public static final int NORMAL_MODE = 0;
	public static final int INPUT_MODE = 1;
	private static final String TAG = AppSearchView.class.getSimpleName();

	private final Context mContext;
	private int mViewId;
	private FragmentManager mFragmentManager;
	private CompletionListener mOnAppSearchListener;

	private EditText mSearchEt;//搜索框
	private ImageView mSearchIcon;
	private TextView mSearchTipTv;
	private ImageView mSearchTipIv;
	private TextView mSearchTipLineTv;
	private RelativeLayout mSearchBackLt;
	private FrameLayout mSearchFt;
	private View mSearchTipView;
	private View mSearchView;

	private SearchAppFragment mSearchFragment;

	private static final String[] FILTER_CHANNEL_CODE_LIST = {};

	/**
	 * Starts in INPUT_MODE, so a click on the tip row does nothing until setMode(NORMAL_MODE) has
	 * been called.
	 */
	private int mCurrentMode = INPUT_MODE;

	public AppSearchView(Context context) {
		this(context, null);
	}

	public AppSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * get Search market package
	 *
	 * @return null if no market installed
	 */
	private static String getSearchMarketPkg() {
		// A market saved under "default_market" is used while it is still installed; otherwise the
		// first entry of querySysMarket is used, and that list puts the Play Store first, then the
		// Samsung store.
		String defaultMarket = LocalSettings.getInstance().getString("default_market");
		if (TextUtils.isEmpty(defaultMarket) || !PackageUtils.isInstalled(PrivateApp.getContext(), defaultMarket)) {
			List<AppModel> sysMarkets = querySysMarket(PrivateApp.getContext());
			if (sysMarkets == null || sysMarkets.isEmpty()) {
				return null;
			}
			defaultMarket = sysMarkets.get(0).packageName;
		}
		return defaultMarket;
	}

	/**
	 * Runs from onFinishInflate after the layout is inflated; every other method that touches the
	 * child views relies on the fields assigned here.
	 */
	private void initUI() {
		mSearchView = this.findViewById(R.id.app_search_frame);
		mSearchTipView = this.findViewById(R.id.search_view);
		mSearchEt = (EditText) this.findViewById(R.id.search_et);
		mSearchEt.setOnEditorActionListener(this);
		mSearchTipView.setOnClickListener(this);
		mSearchIcon = (ImageView) this.findViewById(R.id.search_market_icon);
		mSearchTipIv = (ImageView) this.findViewById(R.id.search_seek_iv);
		mSearchTipTv = (TextView) this.findViewById(R.id.search_seek_tv);

		// With no market, both icons keep their layout images and the hints keep their default
		// text; setMode then hides the search UI entirely.
		String marketPkg = getSearchMarketPkg();
		if (!TextUtils.isEmpty(marketPkg)) {
			mSearchIcon.setImageDrawable(AppUtil.getAppIcon(marketPkg));
			mSearchTipIv.setImageDrawable(AppUtil.getAppIcon(marketPkg));
			PackageManager pm = mContext.getPackageManager();
			try {
				// The market label fills the search_hint0 format for both the field hint and the
				// tip text; if the package lookup throws, only the stack trace is printed and the
				// hints stay unchanged.
				String label = pm.getApplicationLabel(pm.getApplicationInfo(marketPkg, PackageManager.GET_META_DATA)).toString();
				if (!TextUtils.isEmpty(label)) {
					mSearchEt.setHint(getResources().getString(R.string.search_hint0, label));
					mSearchTipTv.setText(getResources().getString(R.string.search_hint0, label));
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		mSearchBackLt = (RelativeLayout) this.findViewById(R.id.search_btn_backLt);
		mSearchBackLt.setOnClickListener(this);
		mSearchFt = (FrameLayout) this.findViewById(R.id.search_curr_marketFt);
		mSearchFt.setOnClickListener(this);
		mSearchTipLineTv = (TextView) this.findViewById(R.id.search_V_tv);
	}

	/**
	 * Uses a sample search URI to check whether pkg has an activity for market search links; the
	 * answer decides whether the typed text is sent as a search or the market is only opened.
	 */
	private boolean isSearchToMarket(String pkg) {

		Intent enterPkgIntent = new Intent(Intent.ACTION_VIEW);
		enterPkgIntent.setPackage(pkg);
		enterPkgIntent.setData(Uri.parse("market://search?q=facebook"));
		List<ResolveInfo> intentList = mContext.getPackageManager().queryIntentActivities(enterPkgIntent, 0);
		return intentList != null && !intentList.isEmpty();
	}

	/**
	 * Installs the chosen market into the virtual space ahead of use, and does nothing when there
	 * is no market, when it is one of the two markets opened directly, when a virtual copy already
	 * exists, or when it is not installed on the device.
	 */
	public static void parallelMarketApp() {
		String pkg = getSearchMarketPkg();
		if (TextUtils.isEmpty(pkg)) {
			return;
		}
		// contains passes when pkg occurs inside the literal, so the exact package names match.
		if ("com.android.vending".contains(pkg) || "com.xiaomi.market".contains(pkg)) {
			return;
		}
		boolean virtualInstalled = VirtualAppManager.getInstance().isAppInstalled(pkg);
		boolean isTrueInstalled = PackageUtils.isInstalled(PrivateApp.getContext(), pkg);
		if (virtualInstalled && isTrueInstalled) {
			return;
		} else if (!isTrueInstalled) {
			return;
		} else {

			ApplicationInfo trueApplicationInfo = null;
			try {
				// The device copy's publicSourceDir, the path of its installed APK, is what gets
				// passed to the virtual installer below.
				trueApplicationInfo = PrivateApp.getContext().getPackageManager().getApplicationInfo(pkg, 0);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
//          安装市场
			VirtualAppManager.getInstance().installPackage(trueApplicationInfo.publicSourceDir, 162);
		}

	}

	/**
	 * 分身市场逻辑
	 */
	private void parallelMarketLaunch(String pkg) {
		// If both the virtual and the device copy exist, the virtual copy starts. Otherwise the
		// device APK is installed into the virtual space first, and if that install fails the
		// device market is opened instead. If the package is missing from the device,
		// getApplicationInfo throws and nothing is launched.
		boolean virtualInstalled = VirtualAppManager.getInstance().isAppInstalled(pkg);
		boolean isTrueInstalled = PackageUtils.isInstalled(mContext, pkg);
		if (virtualInstalled && isTrueInstalled) {
			if (isSearchToMarket(pkg)) {
				//市场页面
				startVirtualMarket(pkg, true);
			} else {
				startVirtualMarket(pkg, false);
			}
		} else {

			try {
				ApplicationInfo trueApplicationInfo = mContext.getPackageManager().getApplicationInfo(pkg, 0);
				if (VirtualAppManager.getInstance().installPackage(trueApplicationInfo.publicSourceDir, 162).isSuccess()) {
					if (isSearchToMarket(pkg)) {
						//市场页面
						startVirtualMarket(pkg, true);
					} else {
						startVirtualMarket(pkg, false);
					}
				} else {
					if (isSearchToMarket(pkg)) {
						//市场页面
						startSysMarket(pkg, true);
					} else {
						startSysMarket(pkg, false);
					}
				}

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Lists markets from the activities that handle market detail links, ordering them by
	 * inserting at the front. The Samsung store goes first if installed, the Play Store is then
	 * put ahead of it, and other markets follow in resolver order. Example: Play Store, Samsung
	 * store and one other market give [Play Store, Samsung, other]. The Xiaomi game center is left
	 * out.
	 */
	public static List<AppModel> querySysMarket(Context cxt) {

		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse("market://details?id=facebook"));
		List<ResolveInfo> resolveInfos = cxt.getPackageManager().queryIntentActivities(marketIntent, 0);
		if (resolveInfos == null) {
			resolveInfos = new ArrayList<>();
		}
		// 插入三星市场
		List<AppModel> apps = new ArrayList<>();
		if (PackageUtils.isInstalled(cxt, "com.sec.android.app.samsungapps")) {
			try {
				PackageInfo info = cxt.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps", 0);
				apps.add(0, new AppModel(info));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		for (ResolveInfo info : resolveInfos) {
			try {
				PackageInfo tempInfo = cxt.getPackageManager().getPackageInfo(info.activityInfo.packageName, 0);
				if (tempInfo != null && !"com.xiaomi.gamecenter".equals(tempInfo.packageName)) {
					if ("com.android.vending".contains(tempInfo.packageName)) {
						apps.add(0, new AppModel(tempInfo));
						continue;
					} else if ("com.mobile.indiapp".contains(tempInfo.packageName)) {
						if (Arrays.asList(FILTER_CHANNEL_CODE_LIST).contains("9YMSRWhd")) {
							apps.add(0, new AppModel(tempInfo));
						}
						apps.add(new AppModel(tempInfo));
					} else {
						apps.add(new AppModel(tempInfo));
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return apps;

	}

	private void selectSearchMarket() {
		/**
		 * 检查是否有默认应用市场，没有则选择可进行应用搜索的市场安装
		 */
		String marketPkg = getSearchMarketPkg();
		if (TextUtils.isEmpty(marketPkg)) {
			return;
		}
		// The Play Store and the Xiaomi market are opened on the device itself; every other market
		// goes through parallelMarketLaunch.
		if ("com.android.vending".contains(marketPkg)) {
			if (isSearchToMarket(marketPkg)) {
				startSysMarket(marketPkg, true);
			} else {
				startSysMarket(marketPkg, false);
			}
		} else if ("com.xiaomi.market".contains(marketPkg)) {
			if (isSearchToMarket(marketPkg)) {
				startSysMarket(marketPkg, true);
			} else {
				startSysMarket(marketPkg, false);
			}
		} else {
			parallelMarketLaunch(marketPkg);

		}
	}

	/**
	 * When search is allowed and the field has text, it sends a market search URI limited to pkg;
	 * otherwise it uses the package's launch intent.
	 */
	private void startSysMarket(String pkg, boolean isSearchUrl) {
		Intent intent;
		if (!isSearchUrl || TextUtils.isEmpty(mSearchEt.getText())) {
			intent = PrivateApp.getContext().getPackageManager().getLaunchIntentForPackage(pkg);
			// A market with no launcher screen has no launch intent: nothing starts, as in
			// startVirtualMarket.
			if (intent == null) {
				return;
			}
			// NEW_TASK lets startActivity work even when mContext is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = new Intent();
			Uri uri = Uri.parse("market://search?q=" + Uri.encode(mSearchEt.getText().toString()));
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			intent.setPackage(pkg);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mContext.startActivity(intent);
		// Reached only after a start, so the early return above also skips recordGotoTime.
		PackageAddedHandler.getInstance().recordGotoTime();
	}

	/**
	 * Makes the same choice between launching and searching as startSysMarket. The intent goes to
	 * LoadingActivity together with an AppModel for the market and a loading message built from
	 * its label and the query text. If VirtualAppManager returns no launch intent, nothing starts.
	 */
	private void startVirtualMarket(String pkg, boolean isSearchUrl) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = PrivateApp.getContext().getPackageManager().getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Intent enterVirtualMarketIntent = null;
		if (!isSearchUrl || TextUtils.isEmpty(mSearchEt.getText())) {
			LogUtils.debug(TAG, "startVirtualMarket, enter pkg.");
			enterVirtualMarketIntent = VirtualAppManager.getInstance().getLaunchIntent(pkg, 0);
		} else {
			LogUtils.debug(TAG, "startVirtualMarket, query search key: %s",
					mSearchEt.getText());
			Uri uri = Uri.parse("market://search?q=" + Uri.encode(mSearchEt.getText().toString()));
			enterVirtualMarketIntent = new Intent();
			enterVirtualMarketIntent.setAction(Intent.ACTION_VIEW);
			enterVirtualMarketIntent.setData(uri);
			enterVirtualMarketIntent.setPackage(pkg);
			enterVirtualMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (enterVirtualMarketIntent != null) {
			AppModel appModel = new AppModel(packageInfo);
			String message = getResources().getString(R.string.market_loading, appModel.getLabel(), mSearchEt.getText());
			LoadingActivity.startWithIntent(mContext, appModel, enterVirtualMarketIntent, 0, message, LoadingMode.MODE_HIDDEN);
		}
	}

	/**
	 * The container is mViewId, so setFragmentContainerViewId must come first, and the fragment is
	 * added only when the host is a BaseActivity. The back-stack entry lets the back button remove
	 * the fragment again.
	 */
	public void addSearchFragment() {

		if (mContext instanceof BaseActivity) {
			mSearchFragment = new SearchAppFragment();
			mFragmentManager = ((BaseActivity) mContext).getSupportFragmentManager();
			FragmentTransaction transaction = mFragmentManager.beginTransaction();
			transaction.add(mViewId, mSearchFragment);
			transaction.addToBackStack(null);
			FragmentCommitter.commit(transaction);
		}
	}

	/**
	 * Removes the fragment that the last addSearchFragment call stored in mSearchFragment.
	 */
	public void detachFragment() {
		if (mContext instanceof BaseActivity) {
			mFragmentManager = ((BaseActivity) mContext).getSupportFragmentManager();
			FragmentTransaction transaction = mFragmentManager.beginTransaction();
			mFragmentManager.popBackStack();
			transaction.remove(mSearchFragment);
			FragmentCommitter.commit(transaction);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (R.id.search_view == id) {
			// The listener is told only after the fragment transaction has been handed to
			// FragmentCommitter.
			if (mCurrentMode == NORMAL_MODE) {
				addSearchFragment();
				AnalyticsHelper.logEvent(getContext(), "creatbymarket",
						"searchshow");
				if (mOnAppSearchListener != null) {
					mOnAppSearchListener.onCompleted();
				}
			}
		} else if (R.id.search_btn_backLt == id) {
			if (mContext instanceof AddHideAppActivity) {
				BaseActivity activity = (BaseActivity) mContext;
				// The keyboard is hidden using the field's window token before the activity
				// handles back.
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
				activity.onBackPressed();
			}
		} else if (R.id.search_curr_marketFt == id) {
			// Uses whatever text the field holds; with an empty field the market is only opened.
			selectSearchMarket();
			AnalyticsHelper.logEvent(getContext(), "creatbymarket",
					"searchcli");
		}
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// A hardware Enter reports both key down and key up; only one of them searches.
		if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			selectSearchMarket();
		}
		// Returning true for every action consumes it, so the editor runs no default handling.
		return true;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflating into this makes the custom_app_search views children of this layout, where
		// initUI then finds them.
		LayoutInflater.from(mContext).inflate(R.layout.custom_app_search, this);
		initUI();
	}

	public void requestFocusable(boolean flag) {
		if (flag) {
			mSearchEt.requestFocus();
		} else {
			// Passing false does not clear focus; it only switches the field to TYPE_NULL input.
			mSearchEt.setInputType(InputType.TYPE_NULL);
		}
	}

	public void setFragmentContainerViewId(int viewId) {
		mViewId = viewId;
	}

	public void setMode(int mode) {
		// The mode is stored before the market check, so onClick still sees it even when the
		// search UI is hidden.
		mCurrentMode = mode;

		//如果没有市场，隐藏搜索功能
		if (TextUtils.isEmpty(getSearchMarketPkg())) {
			mSearchTipView.setVisibility(View.GONE);
			mSearchView.setVisibility(View.GONE);
			return;
		}

		if (mCurrentMode == NORMAL_MODE) {
			mSearchTipView.setVisibility(View.VISIBLE);
			mSearchView.setVisibility(View.GONE);
			mSearchEt.clearFocus();
		} else if (mCurrentMode == INPUT_MODE) {
			mSearchTipView.setVisibility(View.GONE);
			mSearchView.setVisibility(View.VISIBLE);
			mSearchEt.setFocusableInTouchMode(true);
			mSearchEt.setFocusable(true);
			mSearchEt.requestFocus();
			mSearchEt.setCursorVisible(true);
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the keyboard's current state rather than forcing it open.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void setOnAppSearchListener(CompletionListener listener) {
		mOnAppSearchListener = listener;
	}

	public void setSearchTipLineVisibility(boolean visibility) {
		if (visibility) {
			mSearchTipLineTv.setVisibility(View.VISIBLE);
		} else {
			mSearchTipLineTv.setVisibility(View.GONE);
		}
	}
}
