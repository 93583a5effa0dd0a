/*
 * Runs a boost screen: an entry animation of a pulse view and two spinning views, then a result
 * card that shows a native ad, a shortcut-install prompt, a Facebook-follow prompt, or nothing
 * before closing itself. onCreate starts BoostTask on the network executor; initImageSize, when
 * allowed, requests the ad, whose callback stores adData and loads coverBitmap and adImage. When
 * the entry animation ends, showCleanResult inflates the card via refreshContent and picks content
 * from whatever ad state exists at that moment. Listeners and tasks in this package write the
 * package-private fields directly, so those fields are shared across image, ad and animation
 * callbacks.
 */
package com.elsalia.dualaccou.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.ad.AdCallback;
import com.elsalia.dualaccou.ad.AdManager;
import com.elsalia.dualaccou.ad.NativeAdData;
import com.elsalia.dualaccou.ad.NativeAdRegistry;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.util.BitmapBlur;
import com.elsalia.dualaccou.business.util.DensityUtil;
import com.elsalia.dualaccou.business.web.BrowserUtils;
import com.elsalia.dualaccou.client.hook.patchs.main.MainStartActivity;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.imageloader.DisplayOptions;
import com.elsalia.dualaccou.imageloader.DisplayOptionsBuilder;
import com.elsalia.dualaccou.imageloader.ImageLoader;
import com.elsalia.dualaccou.imageloader.core.ImageSize;
import com.elsalia.dualaccou.imageloader.core.RoundedDrawable;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class SpeedUpActivity extends BaseActivity implements View.OnClickListener {
	static final String TAG = SpeedUpActivity.class.getSimpleName();

	/**
	 * Intent extra holding the launch source. A missing extra reads as APP_SOURCE_HOME (0), and
	 * the value picks the analytics label, whether the speed-up-showing flag is set, the 300 ms
	 * animation delay and whether the shortcut prompt may appear.
	 */
	private static final String EXTRA_APP_SOURCE = "key_from";
	private static final int APP_SOURCE_HOME = 0;
	private static final int APP_SOURCE_LAUNCHER = 1;
	private static final int APP_SOURCE_QUICK_TOUCH = 2;

	/**
	 * Static, so it spans every instance in the process. It holds SystemClock.elapsedRealtime() of
	 * the last computed result and starts at 0, so the 30-second "already speeded" check can only
	 * match after a result was computed, or within 30 s of boot.
	 */
	private static long lastCleanTime;

	View pulseView;
	private View spinViewA;
	private View spinViewB;

	Runnable delayedStartTask = new DelayedStartTask(this);

	/**
	 * Filled by CoverLoadListener (the ad icon) and AdImageLoadListener (the ad cover image).
	 * refreshContent shows the ad only when coverBitmap is set, and uses adImage as the banner
	 * when it is present.
	 */
	Bitmap coverBitmap;
	Bitmap adImage;

	MemoryCleaner memoryCleaner;
	boolean recentlyCleaned;
	long cleanedSize;
	/**
	 * Set when refreshContent fills the card with the shortcut or Facebook prompt; ShowAdImageTask
	 * checks it so that a late ad image does not overwrite the prompt's banner.
	 */
	boolean shortcutShown;
	/**
	 * Set by SpeedUpAdListener on a successful load; while it is null, refreshContent falls back
	 * to the prompts.
	 */
	NativeAdData adData;
	boolean resultShown;

	/**
	 * Inflated lazily from a ViewStub in refreshContent and kept INVISIBLE until
	 * ResultAnimationListener shows it. The view fields below are looked up from it at that moment
	 * and are null before then.
	 */
	View resultView;
	ImageView bannerImage;
	private View adContainer;
	private View actionArea;
	private View iconFrame;
	private View ringView;
	private Button actionButton;
	private ImageView appIcon;
	private ImageView iconView;
	private TextView resultTitle;
	private TextView resultSubtitle;
	private TextView titleText;
	private TextView descText;

	/**
	 * loadAdImages reads this size, so initImageSize has to run before an ad result arrives; the
	 * ad request in initImageSize is made only after this is set.
	 */
	private ImageSize imageSize;
	private DisplayOptions adDisplayOptions;
	private DisplayOptions bannerDisplayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speedup);
		memoryCleaner = MemoryCleaner.getInstance(this);
		pulseView = findViewById(R.id.pulse_view);
		spinViewA = findViewById(R.id.spin_view_a);
		spinViewB = findViewById(R.id.spin_view_b);
		ViewGroup parent = (ViewGroup) pulseView.getParent();
		parent.setBackgroundResource(R.drawable.bg_speedup_anim);

		// PulseLayoutListener runs on a later layout pass of the pulse view and BoostTask runs on
		// the network executor, so onCreate returns before either one does.
		pulseView.getViewTreeObserver().addOnGlobalLayoutListener(new PulseLayoutListener(this));
		TaskExecutor.executeNetwork(new BoostTask(this));

		// Only the three known sources log an event; any other value falls through the switch
		// without logging.
		int source = getIntent().getIntExtra(EXTRA_APP_SOURCE, APP_SOURCE_HOME);
		switch (source) {
			case APP_SOURCE_QUICK_TOUCH:
				AnalyticsHelper.logEvent(this, "boost", "quicktouch");
				break;
			case APP_SOURCE_LAUNCHER:
				AnalyticsHelper.logEvent(this, "boost", "launcher");
				break;
			case APP_SOURCE_HOME:
				AnalyticsHelper.logEvent(this, "boost", "home");
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a launcher start sets the flag, while onPause clears it for every source, so in
		// this class it is true only while a launcher-started instance is resumed.
		if (getIntent().getIntExtra(EXTRA_APP_SOURCE, APP_SOURCE_HOME) == APP_SOURCE_LAUNCHER) {
			MainStartActivity.setSpeedUpShowing(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MainStartActivity.setSpeedUpShowing(false);
		// Passing 0 for both animations turns off the leave transition.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the BOOST_BANNER ad in the registry whenever the screen is destroyed, whether
		// or not an ad was loaded.
		NativeAdRegistry.getInstance().destroyAd(AdManager.AdType.BOOST_BANNER);
	}

	/**
	 * The application context is used, so FLAG_ACTIVITY_NEW_TASK is required; CLEAR_TASK also
	 * drops any activities already in the target task before this one starts.
	 */
	public static Intent createQuickTouchIntent() {
		Intent intent = new Intent(PrivateApp.getContext(), SpeedUpActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra(EXTRA_APP_SOURCE, APP_SOURCE_QUICK_TOUCH);
		return intent;
	}

	/**
	 * Same as the quick-touch intent but without CLEAR_TASK, so an existing task keeps its
	 * activities.
	 */
	public static Intent createHomeIntent() {
		Intent intent = new Intent(PrivateApp.getContext(), SpeedUpActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_APP_SOURCE, APP_SOURCE_HOME);
		return intent;
	}

	/**
	 * This is the intent the installed shortcut carries from onClick. It delays the entry
	 * animation by 300 ms and keeps the shortcut prompt from appearing.
	 */
	public static Intent createLauncherIntent() {
		Intent intent = new Intent(PrivateApp.getContext(), SpeedUpActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_APP_SOURCE, APP_SOURCE_LAUNCHER);
		return intent;
	}

	/**
	 * Built once on first use and cached in a field. The icon load uses these options and the
	 * cover image uses getAdDisplayOptions, which has the same settings; RGB_565 stores pixels
	 * without alpha at half the memory of ARGB_8888.
	 */
	private DisplayOptions getBannerDisplayOptions() {
		if (bannerDisplayOptions == null) {
			bannerDisplayOptions = new DisplayOptionsBuilder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		return bannerDisplayOptions;
	}

	private DisplayOptions getAdDisplayOptions() {
		if (adDisplayOptions == null) {
			adDisplayOptions = new DisplayOptionsBuilder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		return adDisplayOptions;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The tag is the string resource id set in refreshContent's prompt branches, autoboxed
			// to Integer. With no tag, or an Integer that matches neither id, the button only
			// closes the screen.
			case R.id.action_button: {
				Object tag = v.getTag();
				if (tag instanceof Integer) {
					int resId = (Integer) tag;
					if (resId == R.string.title_install_shortcut) {
						AnalyticsHelper.logEvent(this, "boost", "shortclick");
						// The shortcut opens the screen with the launcher intent, so later visits
						// from it count as launcher starts.
						AppUtil.installShortcut(this, getString(R.string.private_step), R.drawable.pstep_icon, createLauncherIntent());
					} else if (resId == R.string.ad_follow) {
						AnalyticsHelper.logEvent(this, "adclick", "facebookcli");
						BrowserUtils.openUrl("https://www.facebook.com/examplepage", this);
						// Once this flag is stored, shouldShowFacebookPrompt never returns true
						// again.
						LocalSettings.getInstance().putBoolean("key_click_f_fb", true);
					}
				}
				// Runs for every action-button click, after any shortcut install or browser open.
				finish();
				break;
			}

			case R.id.close_button: {
				finish();
				break;
			}

			default:
				break;
		}
	}

	// The prompt is shown at most once every two days, and never again once clicked.
	private boolean shouldShowFacebookPrompt() {
		// 172800000 ms is 48 hours. Example: a stored time of 0 with no click gives true; a prompt
		// shown 86,400,000 ms ago gives false; a stored time later than now makes the difference
		// negative, so that also gives false.
		boolean showFacebook = true;
		long currentTime = System.currentTimeMillis();
		long lastShownTime = LocalSettings.getInstance().getLong("key_show_f_fb_ts");
		if (lastShownTime != 0L && currentTime - lastShownTime < 172800000L)
			showFacebook = false;
		else if (LocalSettings.getInstance().getBoolean("key_click_f_fb"))
			showFacebook = false;
		else if (lastShownTime != 0L && lastShownTime <= currentTime && currentTime - lastShownTime < 172800000L)
			showFacebook = false;
		return showFacebook;

	}

	private void playEntryAnimation() {
		ObjectAnimator pulseScaleAnim;
		Animator spinMoreFastAnim;
		AnimatorSet animatorSet;
		// The pulse has four steps in sequence: it grows from 0 to 1.2 in 200 ms, settles to 0.97
		// in 300 ms, swells to 1.1 in 2234 ms and shrinks to 0 in 199 ms, 2933 ms in all.
		PropertyValuesHolder pulseHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1.2f);
		PropertyValuesHolder pulseHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1.2f);
		pulseScaleAnim = ObjectAnimator.ofPropertyValuesHolder(pulseView, pulseHolderX, pulseHolderY);
		pulseScaleAnim.setInterpolator(new DecelerateInterpolator());
		pulseScaleAnim.setDuration(200);

		pulseHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, .97f);
		pulseHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, .97f);
		ObjectAnimator pulseScaleAnim1 = ObjectAnimator.ofPropertyValuesHolder(pulseView, pulseHolderX, pulseHolderY);
		pulseScaleAnim1.setDuration(300);

		pulseHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, .97f, 1.1f);
		pulseHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, .97f, 1.1f);
		ObjectAnimator pulseScaleAnim2 = ObjectAnimator.ofPropertyValuesHolder(pulseView, pulseHolderX, pulseHolderY);
		pulseScaleAnim2.setInterpolator(new AccelerateInterpolator());
		pulseScaleAnim2.setDuration(2234);

		pulseHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 0);
		pulseHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 0);
		ObjectAnimator pulseScaleAnim3 = ObjectAnimator.ofPropertyValuesHolder(pulseView, pulseHolderX, pulseHolderY);
		pulseScaleAnim3.setInterpolator(new DecelerateInterpolator());
		pulseScaleAnim3.setDuration(199);

		animatorSet = new AnimatorSet();
		animatorSet.playSequentially(pulseScaleAnim, pulseScaleAnim1, pulseScaleAnim2, pulseScaleAnim3);


		// The spin is 320 ms of acceleration plus 2613 ms at constant speed, also 2933 ms, so
		// pulse and spin end together and the set ends, triggering the result card, at 2933 ms.
		AnimatorSet spinAnimatorSet = new AnimatorSet();
		spinMoreFastAnim = createAcceleratedSpin();
		Animator spinAnim = createLinearSpin();
		spinAnimatorSet.playSequentially(spinMoreFastAnim, spinAnim);

		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1f);
		// Fades in spinViewB alone over 1600 ms, so this track ends well before the other two and
		// does not change when the set ends.
		Animator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(spinViewB, alpha);
		alphaAnim.setInterpolator(new LinearInterpolator());
		alphaAnim.setDuration(1600);

		AnimatorSet entrySet = new AnimatorSet();
		entrySet.playTogether(animatorSet, spinAnimatorSet, alphaAnim);
		entrySet.addListener(new EntryAnimationListener(this));
		// A launcher start waits 300 ms on the main handler before starting, so the result card
		// appears at about 3233 ms instead of 2933 ms.
		if (getIntent().getIntExtra(EXTRA_APP_SOURCE, APP_SOURCE_HOME) == APP_SOURCE_LAUNCHER) {
			TaskExecutor.getMainHandler().postDelayed(new DelayedAnimationStarter(this, entrySet), 300);
		} else {
			entrySet.start();
		}
	}

	final void showCleanResult() {
		// Must run first, because it inflates resultView and the title views used below.
		refreshContent();

		CharSequence textTitle, textSubtitle;
		// The "already speeded" text is chosen when the last result is at most 30,000 ms old and
		// recentlyCleaned is false; otherwise a percentage is computed.
		if (!recentlyCleaned && SystemClock.elapsedRealtime() - lastCleanTime <= 30 * 1000) {
			textTitle = getString(R.string.already_speeded);
			textSubtitle = getString(R.string.already_speeded_desc);
		} else {
			// A non-positive cleanedSize falls back to the cleaner's current cleanable size.
			if (cleanedSize <= 0) {
				cleanedSize = memoryCleaner.getCleanableSize();
			}
			// Maps the cleaned share of total memory onto 0–30 with integer math. For example,
			// cleanedSize 512 of a total of 2048 gives 512*30/2048 = 7; a share above 100% gives
			// more than 30 and is capped below.
			int percent = (int) (cleanedSize * 30 / memoryCleaner.getTotalMemory());
			if(percent > 30) {
				percent = 30;
			}
			LogUtils.debug(TAG, "anim end. cleanedSize: %s, percent: %d",
					cleanedSize, percent);
			// fromHtml lets the string resources carry markup around the inserted percent and
			// size.
			textTitle = Html.fromHtml(getString(R.string.speedup_result_title, percent + "%"));
			textSubtitle = Html.fromHtml(getString(R.string.speedup_result_subtitle, MemoryCleaner.formatSize(cleanedSize)));
			// Only this branch updates lastCleanTime, so repeated "already speeded" results do not
			// extend the 30 s window.
			lastCleanTime = SystemClock.elapsedRealtime();
		}

		resultTitle.setText(textTitle);
		resultSubtitle.setText(textSubtitle);
		// The card pops from scale 0 to 1.1 in 250 ms and then settles to 1 in 166 ms; it was
		// inflated INVISIBLE, so ResultAnimationListener shows it as the first step starts.
		PropertyValuesHolder ph_x = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.1f);
		PropertyValuesHolder ph_y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.1f);
		ObjectAnimator showAnim = ObjectAnimator.ofPropertyValuesHolder(resultView, ph_x, ph_y);
		showAnim.setDuration(250);

		ph_x = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f);
		ph_y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f);
		Animator adjustAnim = ObjectAnimator.ofPropertyValuesHolder(resultView, ph_x, ph_y);
		adjustAnim.setDuration(166);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(showAnim, adjustAnim);
		animatorSet.addListener(new ResultAnimationListener(this));
		animatorSet.start();
	}

	final void startEntryAnimation() {
		playEntryAnimation();
	}

	private Animator createAcceleratedSpin() {
		// Five full turns (1800°) in 320 ms with acceleration, applied to both spin views from one
		// shared holder.
		PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat(View.ROTATION, 0, 1800f);
		Animator animatorA = ObjectAnimator.ofPropertyValuesHolder(spinViewA, rotation);
		animatorA.setDuration(320);
		animatorA.setInterpolator(new AccelerateInterpolator(1.2f));

		Animator animatorB = ObjectAnimator.ofPropertyValuesHolder(spinViewB, rotation);
		animatorB.setDuration(320);
		animatorB.setInterpolator(new AccelerateInterpolator(1.2f));

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorA, animatorB);
		return animatorSet;
	}

	private Animator createLinearSpin() {
		// Fifteen turns (5400°) at constant speed. Starting again at 0° matches the fast spin's
		// 1800° end visually, since both are multiples of 360°.
		PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 5400f);
		Animator animatorA = ObjectAnimator.ofPropertyValuesHolder(spinViewA, rotation);
		animatorA.setDuration(2613);
		animatorA.setInterpolator(new LinearInterpolator());

		Animator animatorB = ObjectAnimator.ofPropertyValuesHolder(spinViewB, rotation);
		animatorB.setDuration(2613);
		animatorB.setInterpolator(new LinearInterpolator());

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorA, animatorB);
		return animatorSet;
	}

	@Override
	protected boolean shouldRefreshOnResume() {
		return false;
	}

	private void refreshContent() {
		// The lock and the null check make the ViewStub inflate only once; a ViewStub leaves the
		// hierarchy after inflation, so a second lookup of it would return null.
		synchronized (this) {
			if (resultView == null) {
				resultView = ((ViewStub) findViewById(R.id.viewstub_result)).inflate();
				resultView.setVisibility(View.INVISIBLE);
				adContainer = resultView.findViewById(R.id.cl_ad_container);
				iconFrame = resultView.findViewById(R.id.icon_frame);
				resultTitle = (TextView) resultView.findViewById(R.id.tv_result_title);
				resultSubtitle = (TextView) resultView.findViewById(R.id.tv_result_subtitle);

				// Searched in the whole activity layout, not only in resultView.
				View closeButton = findViewById(R.id.close_button);
				closeButton.setOnClickListener(this);
				appIcon = (ImageView) resultView.findViewById(R.id.iv_app_icon);
				bannerImage = (ImageView) resultView.findViewById(R.id.banner_image);
				ringView = resultView.findViewById(R.id.ring_view);
				titleText = (TextView) resultView.findViewById(R.id.title_text);
				descText = (TextView) resultView.findViewById(R.id.description_text);
				actionArea = resultView.findViewById(R.id.ll_action_area);
				actionButton = (Button) resultView.findViewById(R.id.action_button);
				iconView = (ImageView) resultView.findViewById(R.id.checked_icon);
			}
		}

		boolean adLoaded = false;
		// The ad counts as loaded only when both the ad data and the icon bitmap are present; an
		// ad whose icon has not arrived yet is treated like no ad.
		if (adData != null) {
			if (coverBitmap != null) {
				adLoaded = true;
				String title = adData.getTitle();
				String subtitle = adData.getSubtitle();
				if (title != null && subtitle != null) {
					// The shorter text goes into the title slot. For example, title "Fast Cleaner
					// Pro" (16 chars) and subtitle "Free" (4) swap, so titleText shows "Free". If
					// either is null, both fields are left unchanged.
					if (title.length() > subtitle.length()) {
						titleText.setText(subtitle);
						descText.setText(title);
					} else {
						titleText.setText(title);
						descText.setText(subtitle);
					}
				}
				actionButton.setText(adData.getCallToAction());
				// Rounds the icon's corners by 7 dp, converted to pixels.
				Drawable cover = new RoundedDrawable(coverBitmap, DensityUtil.dpToPx(this, 7.0F), 0);
				appIcon.setImageDrawable(cover);
				// Without the large image, a blurred crop of the icon fills the banner; a later
				// AdImageLoadListener can still replace it, because shortcutShown stays false in
				// this branch.
				if (adImage != null) {
					bannerImage.setImageBitmap(adImage);
				} else {
					setBlurredBackground(coverBitmap);
				}

				// In this branch the action button gets no click listener from this class.
				NativeAdRegistry.getInstance().registerView(AdManager.AdType.BOOST_BANNER, adContainer);
				AnalyticsHelper.logEvent(this, "adclick", "boost_show");
			}
		}

		if (!adLoaded) {
			// The fallbacks run in order: the shortcut prompt, shown once ever and never for
			// launcher starts; then the Facebook prompt; then an empty card that closes after 2000
			// ms.
			if (!isShortcutShown() && !isFromLauncher()) {
				shortcutShown = true;
				// Storing this flag keeps the prompt from coming back and, through initImageSize,
				// lets later visits request an ad.
				LocalSettings.getInstance().putBoolean("speed_shortcut_showed", true);
				actionButton.setOnClickListener(this);
				actionButton.setTag(R.string.title_install_shortcut);
				actionButton.setText(R.string.title_install_shortcut);
				titleText.setText(R.string.shortcut_main_text);
				descText.setText(R.string.shortcut_vice_text);
				appIcon.setImageResource(R.drawable.pstep_icon);
				AppUtil.setImageFromResource(bannerImage, R.drawable.shortcut_bg);
				// INVISIBLE rather than GONE, so the layout keeps this space.
				actionArea.setVisibility(View.INVISIBLE);
				AnalyticsHelper.logEvent(this, "boost", "shortshow");

			} else if (shouldShowFacebookPrompt()) {
				shortcutShown = true;
				// Storing the time starts the 48-hour window that shouldShowFacebookPrompt checks.
				LocalSettings.getInstance().putLong("key_show_f_fb_ts", System.currentTimeMillis());
				actionButton.setOnClickListener(this);
				actionButton.setTag(R.string.ad_follow);
				actionButton.setText(R.string.ad_follow);
				titleText.setText(R.string.ad_follow);
				descText.setText(R.string.ad_follow_desc);
				appIcon.setImageResource(R.drawable.ic_facebook_app_icon);
				AppUtil.setImageFromResource(bannerImage, R.drawable.bg_facebook_page);
				actionArea.setVisibility(View.INVISIBLE);
				AnalyticsHelper.logEvent(this, "adclick", "facebookshow");

			} else {
				// Nothing is left to show, so the ad parts are hidden and the screen closes itself
				// after 2000 ms on the main handler.
				ringView.setVisibility(View.GONE);
				adContainer.setVisibility(View.GONE);
				iconView.setVisibility(View.GONE);
				iconFrame.setBackgroundResource(R.drawable.bg_app_mediumpromote);
				TaskExecutor.getMainHandler().postDelayed(new FinishActivityTask(this), 2000);
			}
		}
	}

	private boolean isFromLauncher() {
		return getIntent().getIntExtra(EXTRA_APP_SOURCE, APP_SOURCE_HOME) == APP_SOURCE_LAUNCHER;
	}

	private boolean isShortcutShown() {
		LocalSettings localSettings = LocalSettings.getInstance();
		return localSettings.getBoolean("speed_shortcut_showed");
	}

	final void initImageSize() {
		// Square size taken from the icon dimension, used for the icon load in loadAdImages.
		int size = getResources().getDimensionPixelSize(R.dimen.boost_ad_icon_size);
		imageSize = new ImageSize(size, size);
		if (AdManager.getInstance().isAdEnabled(AdManager.AdType.BOOST_BANNER)) {
			// An ad is requested only after the shortcut prompt has been shown once, so a first
			// visit never shows an ad and gets the prompt instead, unless it is a launcher start.
			if (isShortcutShown()) {
				NativeAdRegistry adRegistry = NativeAdRegistry.getInstance();
				AdCallback callback = new SpeedUpAdListener(this);
				adRegistry.loadAd(AdManager.AdType.BOOST_BANNER, callback);
			}
		}
	}

	final void loadAdImages() {
		// Read once into a local, so both URLs come from the same ad even if the field is replaced
		// in the meantime.
		NativeAdData adData = this.adData;
		if (adData == null) {
			return;
		}
		// The two loads finish independently and in any order. The icon only sets coverBitmap,
		// while the cover image also posts ShowAdImageTask to the main thread, which updates the
		// banner if the card is already inflated.
		ImageLoader.getInstance().loadImageWithSize(adData.getIconUrl(), imageSize, getBannerDisplayOptions(), new CoverLoadListener(this));
		ImageLoader.getInstance().loadImage(adData.getCoverImageUrl(), getAdDisplayOptions(), new AdImageLoadListener(this));
	}

	public void setBlurredBackground(Bitmap sourceBitmap) {
		Drawable bannerDrawable = new BitmapDrawable(getResources(), sourceBitmap);
		// The crop is 90% of the source height with a 3:5 width-to-height ratio; for example, a
		// 200×200 source gives height 180 and width 108.
		int height = bannerDrawable.getIntrinsicHeight() * 9 / 10;
		int width = height * 3 / 5;
		// A source with no intrinsic height (-1) gives -9/10 = 0 in integer math, so the blur is
		// skipped and the banner stays as it was.
		if (height > 0 && width > 0) {
			try {
				Bitmap largeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(largeBitmap);
				// White goes first so that transparent parts of the source come out white rather
				// than clear.
				canvas.drawColor(Color.WHITE);
				// Center-crop the source into the new bitmap.
				bannerDrawable.setBounds(
						-(bannerDrawable.getIntrinsicWidth() - width) / 2,
						-(bannerDrawable.getIntrinsicHeight() - height) / 2,
						width + (bannerDrawable.getIntrinsicWidth() - width) / 2,
						height + (bannerDrawable.getIntrinsicHeight() - height) / 2);
				// For the 200×200 example the bounds are (-46, -10, 154, 190), so the 200-pixel
				// image is drawn centered, and 46 px on each side and 10 px at top and bottom fall
				// outside the bitmap.
				bannerDrawable.draw(canvas);
				// Darkens the crop with black at alpha 0x46 of 0xFF before blurring.
				canvas.drawColor(Color.argb(0x46, 0, 0, 0));
				Bitmap blurredBitmap = BitmapBlur.blur(largeBitmap, 8, true);
				bannerImage.setImageBitmap(blurredBitmap);
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	}
}
