/*
 * Drives the home screen RecyclerView from one flat list of HomeItem rows: headers, shortcut rows,
 * ad rows and app rows. Static helpers turn stored AppSettings into AppModels, dropping removed or
 * filtered settings and packages whose APK file is missing. updateAppList rebuilds the rows with
 * shortcuts first and the app section after. getItemViewType picks a view type per row,
 * onCreateViewHolder builds the matching view, and onBindViewHolder fills it and stores the row as
 * the view tag. onClick and onLongClick read that tag back to launch shortcuts, install apps
 * through the fragment, open apps, or start a drag that onMove applies.
 */
package com.elsalia.dualaccou.business.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.status.ModeStatus;
import com.elsalia.dualaccou.business.settings.notification.NotificationSettingActivity;
import com.elsalia.dualaccou.business.settings.process.ProcessSettingActivity;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.util.DensityUtil;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.util.PackageVersionUtil;
import com.elsalia.dualaccou.business.view.ItemActionListener;
import com.elsalia.dualaccou.business.web.BrowserUtils;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.client.local.AppInfoStore;
import com.elsalia.dualaccou.client.local.LocalAppManager;
import com.elsalia.dualaccou.client.local.LocalAppStateManager;
import com.elsalia.dualaccou.helper.proto.AppSetting;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.helper.utils.PackageUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;
import com.elsalia.dualaccou.server.am.AppFilter;
import com.ralnevo.privateme.business.privateimage.PrivateImageActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeViewHolder> implements
		View.OnClickListener, View.OnLongClickListener, ItemActionListener {

	/**
	 * Shared with UninstallCheckTask, which logs under this tag.
	 */
	final static String TAG = HomeAdapter.class.getSimpleName();

	private HomeFragment fragment;

	public static boolean enabled = true;

	/**
	 * Rows in display order; every position the RecyclerView passes is an index into this list.
	 * addEmptyPlaceholder and removeItem change it without notifying, so their callers must
	 * refresh the view.
	 */
	private List<HomeItem> items = new ArrayList();

	Context context;
	/**
	 * Stays null until setActivity is called. Without it, showConfirmDialog returns false and apps
	 * open without the crash dialog.
	 */
	BaseActivity activity;
	AlertDialog dialog;

	private AdBindListener adBindListener;

	public HomeAdapter(Context context, HomeFragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	/**
	 * Counts visible apps against a 5 by 5 grid: 24 gives false, and 25 or more gives true.
	 */
	public static boolean isLimitReached() {
		int maxColumn = 5;
		int maxRow = 5;
		return countVisibleApps() >= (maxColumn * maxRow);
	}

	/**
	 * Sorts the stored settings with AppSettingTimeDescComparator and keeps only shown settings
	 * whose package resolves to an existing APK. It also removes from recommendPkgs each package
	 * that produced a model, so the caller's list is left with only the recommendations not
	 * already added. A null list is skipped, and with reload set each kept model is reloaded.
	 */
	public static List<AppModel> getHomeAppModels(List<String> recommendPkgs,
			boolean reload) {
		List<AppSetting> settings = VirtualAppManager.getInstance().getAppSettings();
		// Sorts the list returned by getAppSettings in place.
		Collections.sort(settings, new AppSettingTimeDescComparator());
		List<AppModel> models = new ArrayList();

		long loopStart = SystemClock.elapsedRealtime();
		for (AppSetting setting : settings) {
			if (shouldShow(setting)) {
				long modelStart = SystemClock.elapsedRealtime();
				AppModel model = toAppModel(setting);
				LogUtils.debug(TAG, "appSetingToAppModel cost: %d, pkg: %s", (SystemClock.elapsedRealtime() - modelStart), setting.packageName);

				if (model != null) {
					models.add(model);
					if (reload) {
						model.reload();
					}

					LogUtils.debug(TAG, "getHomeAppModels, pkg: %s, time: %d",
							model.packageName, setting.timestamp);

					// List.remove(Object) drops only the first match, so a package listed twice
					// keeps one entry.
					if (recommendPkgs != null && recommendPkgs.contains(setting.packageName)) {
						recommendPkgs.remove(setting.packageName);
					}
				}
			}
		}

		LogUtils.debug(TAG, "getHomeAppModels for cost: %d", (SystemClock.elapsedRealtime() - loopStart));

		return models;
	}

	/**
	 * Logs the open under "hide" when AppUtil.hasPermission holds for the package and under
	 * "clone" otherwise, then posts ModeStatus(4). An app that is ready for user 0 is launched
	 * directly through its launch intent, wrapped by BrowserUtils. Otherwise LoadingActivity is
	 * started with the loading text, and loadingMode only matters on that path.
	 */
	public static void openApp(Context context, AppModel model, int loadingMode) {
		if (AppUtil.hasPermission(context, model.packageName)) {
			AnalyticsHelper.logEvent(context, "appopentimes", "hide");
			AnalyticsHelper.logEvent(context, "appopenname", "hide_" + model.packageName);
		} else {
			AnalyticsHelper.logEvent(context, "appopentimes", "clone");
			AnalyticsHelper.logEvent(context, "appopenname", "clone_" + model.packageName);
		}

		EventBus.getDefault().post(new ModeStatus(4));

		if (VirtualAppManager.getInstance().isAppReady(model.packageName, 0)) {
			Intent intent = VirtualAppManager.getInstance().getLaunchIntent(model.packageName, 0);
			intent = BrowserUtils.wrapLaunchIntent(model.packageName, intent);
			LocalAppManager.getInstance().startActivity(intent, 0);
		} else {
			LoadingActivity.start(context, model, 0,
					PrivateApp.getInstance().getString(R.string.home_open_loading), loadingMode);
		}

		// Runs on both paths, handing the package to the same LaunchRecordManager that
		// showConfirmDialog asks for a crash record.
		LaunchRecordManager.getInstance().setPackageName(model.packageName);
	}

	/**
	 * Removed settings are never shown; the rest are shown unless AppFilter filters their package.
	 */
	public static boolean shouldShow(AppSetting setting) {
		return setting.removed ? false : !AppFilter.isFiltered(setting.packageName);
	}

	/**
	 * Looks up package info in AppInfoStore for user 0 first and falls back to the system
	 * PackageManager, returning null when the fallback throws NameNotFoundException. A model is
	 * made only if isPackageInstalled confirms the APK file. hidden and localApkPath are copied
	 * over, and a non-empty localApkPath marks the model virtual, which isUnavailable checks
	 * later.
	 */
	public static AppModel toAppModel(AppSetting setting) {
		if (setting == null) {
			return null;
		}

		PrivateApp app = PrivateApp.getInstance();

		PackageInfo packageInfo = null;
		try {
			packageInfo = AppInfoStore.getInstance().getPackageInfo(setting.packageName, 0, 0);
			if (packageInfo == null) {
				packageInfo = app.getPackageManager().getPackageInfo(setting.packageName, 0);
			}
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		if (isPackageInstalled(packageInfo)) {
			AppModel model = new AppModel(packageInfo);
			model.hidden = setting.hidden;
			model.localApkPath = setting.localApkPath;
			model.isVirtual = !TextUtils.isEmpty(setting.localApkPath);
			return model;
		}
		return null;
	}

	/**
	 * Applies the same test as shouldShow by removing rejected settings through the iterator from
	 * the list getAppSettings returned, then counts what is left.
	 */
	public static int countVisibleApps() {
		List<AppSetting> settings = VirtualAppManager.getInstance().getAppSettings();
		for (Iterator<AppSetting> it = settings.iterator(); it.hasNext(); ) {
			AppSetting setting = it.next();
			if (setting.removed || AppFilter.isFiltered(setting.packageName)) {
				it.remove();
			}
		}
		return settings.size();
	}

	/**
	 * Works like getHomeAppModels, but sorts with AppSettingTimeDiffComparator and also skips
	 * hidden settings. It does not reload models or touch recommendations.
	 */
	public static List<AppModel> getNormalAppModels() {
		List<AppSetting> settings = VirtualAppManager.getInstance().getAppSettings();
		Collections.sort(settings, new AppSettingTimeDiffComparator());

		List<AppModel> models = new ArrayList();
		for (AppSetting setting : settings) {
			if (shouldShow(setting) && !setting.hidden) {
				AppModel model = toAppModel(setting);
				if (model != null) {
					models.add(model);
				}
			}
		}
		return models;
	}

	/**
	 * Adds a header followed by one AppItem per model, in the given order.
	 */
	private void addSection(List<HomeItem> newList, List<AppModel> models,
			String title) {
		if (!models.isEmpty()) {
			newList.add(new HeaderItem(title));
			for (AppModel model : models) {
				newList.add(new AppItem(model, false, false));
			}
		}
	}

	/**
	 * Appends straight to items rather than to a staging list, so updateAppList must clear items
	 * before calling it. Each shortcut is compact, and its icon resource is stored so onClick can
	 * tell the three apart for analytics.
	 */
	private void initShortcuts() {
		String appRecommendTitle = context.getResources().getString(R.string.home_recommend_title);

		HeaderItem header = new HeaderItem(appRecommendTitle);
		items.add(header);

		Intent notificationIntent = new Intent(context, NotificationSettingActivity.class);
		// NEW_TASK is required when an activity is started from a context that is not an Activity,
		// and context here may be one.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ShortcutItem item = new ShortcutItem(notificationIntent,
				context.getResources().getDrawable(R.mipmap.home_shortcut_status),
			context.getString(R.string.home_shortcut_status), true);
		item.setIconRes(R.mipmap.home_shortcut_status);
		items.add(item);

		Intent imageIntent = new Intent(context, PrivateImageActivity.class);
		imageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ShortcutItem item1 = new ShortcutItem(imageIntent,
				context.getResources().getDrawable(R.mipmap.home_shortcut_pictures)
				, context.getString(R.string.home_shortcut_pictures), true);
		item1.setIconRes(R.mipmap.home_shortcut_pictures);
		items.add(item1);

		Intent processIntent = new Intent(context, ProcessSettingActivity.class);
		processIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ShortcutItem item2 = new ShortcutItem(processIntent,
				context.getResources().getDrawable(R.mipmap.home_shortcut_task)
				, context.getString(R.string.task_manager), true);
		item2.setIconRes(R.mipmap.home_shortcut_task);
		items.add(item2);
	}

	/**
	 * True only when the package info, its applicationInfo and a non-empty publicSourceDir are all
	 * present and that path exists as a file.
	 */
	private static boolean isPackageInstalled(PackageInfo packageInfo) {
		if (packageInfo != null && packageInfo.applicationInfo != null) {
			if (!TextUtils.isEmpty(packageInfo.applicationInfo.publicSourceDir)) {
				File apkFile = new File(packageInfo.applicationInfo.publicSourceDir);
				return apkFile.exists();
			}
		}
		return false;
	}

	/**
	 * A null entry counts as not an ad; the shortcut and header checks treat null the same way.
	 */
	private boolean isAdItem(int position) {
		HomeItem item = items.get(position);
		if (item != null) {
			return item.isAd();
		}
		return false;
	}

	private boolean isShortcutItem(int position) {
		HomeItem item = items.get(position);
		if (item != null) {
			return item.isShortcut();
		}
		return false;
	}

	/**
	 * Returns true only when the crash dialog was shown, which tells onClick not to open the app.
	 * The conditions short-circuit left to right: consumeCrashRecord runs only when the package is
	 * not an old version. It runs before the latest-version and real-package tests, so a record
	 * can be consumed even when the dialog is then skipped.
	 */
	private boolean showConfirmDialog(AppModel model) {
		if (model == null || activity == null || !(activity instanceof BaseActivity)) {
			return false;
		}

		boolean isLatest = PackageUtils.isLatestVersion(model.versionName);

		AppSetting setting = VirtualAppManager.getInstance().getAppSetting(model.packageName);
		boolean hasRealPackage = false;
		// The real package is looked for only when a setting exists and dependSystem is false.
		// Otherwise hasRealPackage stays false and no dialog appears.
		if (setting != null && !setting.dependSystem) {
			hasRealPackage = AppUtil.hasPackage(context, model.packageName);
		}

		if (!PackageVersionUtil.isOldVersion(model.packageName) && LaunchRecordManager.getInstance().consumeCrashRecord(model.packageName) && !isLatest && hasRealPackage) {
			String title = context.getString(R.string.crash_dialog_title, model.getLabel());
			String message = context.getString(R.string.crash_dialog_msg, model.getLabel());

			String acceptText = context.getString(R.string.common_ok);
			String cancelText = context.getString(R.string.common_cancel);

			dialog = DialogUtil.createDialog(activity, title, message,
					acceptText, cancelText, new UninstallClickListener(this, model),
					new DismissAndApplyClickListener(this, model));
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.show();

			return true;
		}
		return false;
	}

	/**
	 * Only virtual models, those with a local APK path, can be unavailable. They are unavailable
	 * when PackageUtils reports the package not installed.
	 */
	private boolean isUnavailable(AppModel model) {
		return model.isVirtual ? !PackageUtils.isInstalled(context, model.packageName) : false;
	}

	/**
	 * True only for recommended app rows, which getItemViewType gives the movable type.
	 */
	private boolean isMovableAt(int position) {
		HomeItem item = items.get(position);
		if (item != null && item instanceof AppItem) {
			return ((AppItem) item).recommend;
		}
		return false;
	}

	@Override
	public boolean onMove(int fromPosition, int toPosition) {
		LogUtils.debug(TAG, "onItemMove, fromPosition: %d, toPosition: %d", fromPosition, toPosition);

		HomeItem fromItem = items.get(fromPosition);
		HomeItem toItem = items.get(toPosition);

		if (fromItem == null || toItem == null) {
			return false;
		}

		if (fromItem instanceof AppItem && toItem instanceof AppItem) {
			if (fromPosition < toPosition) {
				items.add(toPosition + 1, fromItem);
				items.remove(fromPosition);
			} else {
				items.add(toPosition, items.remove(fromPosition));
			}

			LogUtils.debug(TAG, "onItemMove, itemMove....");

			notifyItemMoved(fromPosition, toPosition);

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onSwiped(int position) {

	}

	public boolean isHeaderAt(int position) {
		HomeItem item = items.get(position);
		if (item != null) {
			return item.isHeader();
		}
		return false;
	}

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * App rows combine the title and package hashes by int multiplication, which wraps on overflow
	 * before widening to long. Other rows use the title hash, and a null title falls back to the
	 * position.
	 */
	@Override
	public long getItemId(int position) {
		long id = position;
		HomeItem item = items.get(position);
		if (item != null && item.title != null) {
			if ((item instanceof AppItem)) {
				AppItem appItem = (AppItem) item;
				id = appItem.title.hashCode() * appItem.appModel.packageName.hashCode();
			} else {
				id = item.title.hashCode();
			}
		}
		return id;
	}

	/**
	 * Plain app rows use 0, which has no constant here.
	 */
	public static final int VIEW_TYPE_TITLE = 1;
	public static final int VIEW_TYPE_AD = 2;
	public static final int VIEW_TYPE_MOVABLE = 3;
	public static final int VIEW_TYPE_SHORTCUT = 4;
	public static final int VIEW_TYPE_SHORTCUT_COMPACT = 5;
	public static final int VIEW_TYPE_TITLE_EMPTY = 6;

	@Override
	public int getItemViewType(int position) {
		if (isHeaderAt(position)) {
			HomeItem headerItem = items.get(position);
			if ("empty".equals(headerItem.title)) {
				return VIEW_TYPE_TITLE_EMPTY;
			}
			return VIEW_TYPE_TITLE;
		} else if (isAdItem(position)) {
			return VIEW_TYPE_AD;
		} else if (isShortcutItem(position)) {
			ShortcutItem item = (ShortcutItem) items.get(position);
			if (item.compact) {
				return VIEW_TYPE_SHORTCUT_COMPACT;
			}
			return VIEW_TYPE_SHORTCUT;
		} else if (isMovableAt(position)) {
			return VIEW_TYPE_MOVABLE;
		} else {
			return 0;
		}
	}

	/**
	 * Replaces every item with the shortcut rows, then the app section. Empty input adds no app
	 * section header.
	 */
	@TargetApi(21)
	public void updateAppList(List<AppModel> appModels) {
		List<HomeItem> newList = new ArrayList();
		// Clearing must come before initShortcuts, which appends to items. That way the shortcuts
		// lead and the app section from newList follows.
		this.items.clear();
		initShortcuts();

		addSection(newList, appModels, context.getString(R.string.home_section_title));

		this.items.addAll(newList);
		notifyDataSetChanged();
	}

	/**
	 * Appends the section header at the end only if no item already carries its title, then the
	 * item, and refreshes.
	 */
	public void ensureSectionHeader(HomeItem item) {
		// The lookup compares every item's title, so any item carrying the section title counts as
		// its header. Calling this twice adds one header and two items.
		String title = context.getString(R.string.home_section_title);
		boolean hasHeader = false;

		for (HomeItem existing : items) {
			if (title.equals(existing.title)) {
				hasHeader = true;
				break;
			}
		}

		if (!hasHeader) {
			HeaderItem header = new HeaderItem(title);
			items.add(header);
		}
		items.add(item);

		notifyDataSetChanged();
	}

	public void setAdBindListener(AdBindListener adBindListener) {
		this.adBindListener = adBindListener;
	}

	/**
	 * Renders as the blank 90 dp spacer from onCreateViewHolder.
	 */
	public void addEmptyPlaceholder() {
		HeaderItem header = new HeaderItem("empty");
		items.add(header);
	}

	/**
	 * Reads models in the current display order, so it reflects drags made through onMove.
	 */
	public List<AppModel> getAppModels() {
		List<AppModel> models = new ArrayList();
		for (HomeItem item : items) {
			if (item instanceof AppItem) {
				AppItem appItem = (AppItem) item;
				if (appItem.appModel != null) {
					models.add(appItem.appModel);
				}
			}
		}
		return models;
	}

	public void removeItem(HomeItem item) {
		items.remove(item);
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (!HomeItem.class.isInstance(tag)) {
			return;
		}

		HomeItem homeItem = (HomeItem) tag;
		if (homeItem == null) {
			return;
		}

		if (homeItem.isShortcut()) {
			ShortcutItem shortcutItem = (ShortcutItem) homeItem;
			context.startActivity(shortcutItem.intent);

			if (shortcutItem.getIconRes() == R.mipmap.home_shortcut_status) {
				AnalyticsHelper.logEvent(PrivateApp.getInstance(), "home", "status");
			} else if (shortcutItem.getIconRes() == R.mipmap.home_shortcut_pictures) {
				AnalyticsHelper.logEvent(PrivateApp.getInstance(), "home", "pic");
			} else if (shortcutItem.getIconRes() == R.mipmap.home_shortcut_task) {
				AnalyticsHelper.logEvent(PrivateApp.getInstance(), "home", "taskmanager");
			}

			return;
		}

		if (!(homeItem instanceof AppItem)) {
			return;
		}

		AppItem appItem = (AppItem) homeItem;
		final AppModel model = appItem.appModel;

        if (appItem.recommend) {
			fragment.installApp(model, false);

            AnalyticsHelper.logEvent(context, "home", "appphide_hide");
            AnalyticsHelper.logEvent(context, "addhidepath", "home");
            AnalyticsHelper.logEvent(context, "creatbysuggest", model.packageName);
		} else {
			// A fresh holder over the clicked view is built only to reach its flag and badge
			// views, which this click hides.
			HomeViewHolder holder = new HomeViewHolder(v);

			holder.flagView.setVisibility(View.GONE);
			if (model.hidden) {
				fragment.installApp(model, true);
			} else {
				if (isUnavailable(model)) {
					return;
				}

				if (!showConfirmDialog(model)) {
					openApp(context, model, LoadingOverlay.MODE_TIP);
				}

				// The returned color is unused. When no color is stored, the call starts
				// PaletteColorRunnable for a bitmap icon.
				AppIconColorCache.getIconColor(model);

				holder.badgeView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LogUtils.debug(TAG, "onCreateViewHolder, viewType: %d.", viewType);

		View itemView;
		if (viewType == 0 || viewType == VIEW_TYPE_MOVABLE
				|| viewType == VIEW_TYPE_SHORTCUT) {
			itemView = LayoutInflater.from(context)
					.inflate(R.layout.home_app_item, null);
		} else if (viewType == VIEW_TYPE_AD) {
			itemView = LayoutInflater.from(context)
					.inflate(R.layout.home_ad_item, null);
		} else if (viewType == VIEW_TYPE_SHORTCUT_COMPACT) {
			itemView = LayoutInflater.from(context)
					.inflate(R.layout.home_shortcut_compact_item, null);
		} else if (viewType == VIEW_TYPE_TITLE_EMPTY) {
			itemView = new View(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1,
					DensityUtil.dpToPx(context, 90f));
			itemView.setLayoutParams(params);
		} else {
			itemView = LayoutInflater.from(context)
					.inflate(R.layout.home_header_item, null);
		}

		return new HomeViewHolder(itemView);
	}

	@Override
	public boolean onLongClick(View v) {
		HomeItem item = HomeItem.class.cast(v.getTag());

		if (item.isHeader()) {
			return false;
		}

		if (!(item instanceof AppItem)) {
			return false;
		}

		AppItem appItem = (AppItem) item;
		if (!appItem.recommend) {
			fragment.onStartDrag(fragment.getRecyclerView().getChildViewHolder(v));
		}
		return false;
	}

	/**
	 * Nothing is bound for the "empty" header, whose view has no widgets. App rows get click and
	 * long click, shortcut rows get click only, and ad rows get no long click. The badge count is
	 * capped, so 12 unread shows "9+". fragment.onItemBound runs for every non-null item.
	 */
	@Override
	public void onBindViewHolder(HomeViewHolder holder, int position) {
		LogUtils.debug(TAG, "onBindViewHolder, position: %d", position);

		HomeItem item = items.get(position);
		if (item == null) {
			return;
		}

		if (item.isHeader()) {
			if (!"empty".equals(item.title)) {
				int bottomPadding = DensityUtil.dpToPx(context, 2F);
				if (position == 0) {
					holder.itemView.setPadding(0, DensityUtil.dpToPx(context, 15F), 0, bottomPadding);
				} else {
					holder.itemView.setPadding(0, DensityUtil.dpToPx(context, 15F), 0, bottomPadding);
				}
				holder.titleView.setText(item.title);

				// The summary view shows the same title as the title view.
				holder.summaryView.setText(item.title);
			}
			} else if (item.isAd()) {
				if (adBindListener != null) {
					adBindListener.onAdViewBinded(holder);
				}
				holder.itemView.setOnLongClickListener(null);
			} else if (item.isShortcut()) {
			ShortcutItem shortcutItem = (ShortcutItem) item;
			shortcutItem.bindView(holder);

				holder.itemView.setTag(item);
			holder.itemView.setOnLongClickListener(null);
			holder.itemView.setOnClickListener(this);
		} else {
			AppItem appItem = (AppItem) item;
			AppModel model = appItem.appModel;

			holder.iconView.setImageDrawable(model.getIcon());
			holder.titleView.setText(model.getLabel());

			holder.itemView.setTag(item);
			holder.itemView.setOnClickListener(this);
			holder.itemView.setOnLongClickListener(this);

			// Recommended rows use the ad badge background and never show a flag or unread badge.
			if (appItem.recommend) {
				holder.flagView.setVisibility(View.GONE);
				holder.badgeView.setVisibility(View.GONE);
				holder.iconView.setBackgroundResource(R.mipmap.home_ad_badge);
			} else {
				holder.iconView.setBackgroundResource(R.mipmap.home_icon_bg);

				// The flag shows only for packages AppFilter does not exempt and whose model is
				// not hidden.
				boolean showHiddenFlag = !AppFilter.isExempt(model.packageName)
						? !model.hidden
						: false;
				holder.flagView.setVisibility(showHiddenFlag ? View.VISIBLE : View.GONE);

				// The unread count is read for user 0, the same user that openApp launches.
				int unreadCount = LocalAppStateManager.getInstance().getUnreadCount(model.packageName, 0);
				holder.badgeView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);

				String text = unreadCount > 9 ? "9+" : String.valueOf(unreadCount);
				holder.badgeView.setText(text);
			}
		}

		fragment.onItemBound(holder, position);
	}
}
