/*
 * Drives the clone-creation screens against Robolectric's package manager. Apps are installed with
 * the CreateTestSupport helpers, an activity is set up, waitFor idles until its background load
 * fills the adapter, and rows are clicked by package. Results are read from VirtualAppManager, the
 * HomeAdapter home list, LocalSettings and the shadow application's queue of started activities,
 * which each getNextStartedActivity call pops. Other tests cover the clone limit dialog, market
 * search intents, the package-added offer, choosing a market and its pager, APK file installs, and
 * an ad reaching a home fragment that has no views.
 */
package com.elsalia.dualaccou.business.home;

import static com.elsalia.dualaccou.business.home.CreateTestSupport.installApp;
import static com.elsalia.dualaccou.business.home.CreateTestSupport.installMarket;
import static com.elsalia.dualaccou.business.home.CreateTestSupport.layout;
import static com.elsalia.dualaccou.business.home.CreateTestSupport.rowOf;
import static com.elsalia.dualaccou.business.home.CreateTestSupport.styledApk;
import static com.elsalia.dualaccou.business.home.CreateTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.ad.NativeAdData;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.imageloader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Create one private copy, clone several, search a market, hide a new app, pick a market. */
@RunWith(RobolectricTestRunner.class)
public class CreateScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean onHome(String pkg) {
        // Scans the models HomeAdapter returns for (null, true) and reports whether any has this
        // package.
        for (AppModel model : HomeAdapter.getHomeAppModels(null, true)) {
            if (pkg.equals(model.packageName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void createOneCopyListsByPinyinAndPutsTheCloneOnHome() throws Exception {
        installApp("com.example.pay", "支付宝");
        installApp("com.example.chat", "微信");
        installApp("com.example.shop", "Amazon");
        final AddHideAppActivity activity = Robolectric.buildActivity(AddHideAppActivity.class).setup().get();
        // The app list loads off the main thread, so the test waits until rows appear.
        waitFor(() -> activity.adapter.getItemCount() > 0);

        List<String> headers = new ArrayList<>();
        // Section headers are the items with header set. Labels are grouped by pinyin initial, so
        // 支付宝 (zhifubao) goes under Z, 微信 (weixin) under W and Amazon under A.
        for (ListItem item : activity.adapter.items) {
            if (item.header) {
                headers.add(item.title);
            }
        }
        // The header list is the failure message, so a wrong order shows every title.
        assertTrue(headers.toString(), headers.indexOf("A") < headers.indexOf("W")
                && headers.indexOf("W") < headers.indexOf("Z") && headers.indexOf("A") >= 0);

        // On this screen, one row click creates the clone and closes the screen.
        rowOf((RecyclerView) activity.findViewById(R.id.add_hide_recycler), activity.adapter, "com.example.chat").performClick();
        waitFor(activity::isFinishing);

        assertTrue(VirtualAppManager.getInstance().isAppInstalled("com.example.chat"));
        assertTrue(onHome("com.example.chat"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void at25AppsTheLimitDialogShowsInsteadOfCreating() throws Exception {
        // 25 existing clones reach the limit named in the test; installApp returns the PackageInfo
        // whose APK path gets cloned.
        for (int i = 0; i < 25; i++) {
            VirtualAppManager.getInstance().installPackage(
                    installApp("com.example.clone" + i, "Clone " + i).applicationInfo.sourceDir, 32);
        }
        installApp("com.example.extra", "Extra");
        final AddHideAppActivity activity = Robolectric.buildActivity(AddHideAppActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() > 0);

        rowOf((RecyclerView) activity.findViewById(R.id.add_hide_recycler), activity.adapter, "com.example.extra").performClick();
        shadowOf(getMainLooper()).idle();

        // The limit dialog appears instead of an install, and the screen stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.create_limit_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(
                        android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(VirtualAppManager.getInstance().isAppInstalled("com.example.extra"));
        assertFalse(activity.isFinishing());

        // Feedback on a device with no email app: the limit dialogs close, the APK offer ends.
        HideMarketInstallerActivity.start(app, styledApk("com.example.file", "File"));
        // The installer intent is popped now and built only after the limit dialog is answered.
        Intent offer = shadowOf(app).getNextStartedActivity();
        // checkActivities(true) makes startActivity throw for intents no activity resolves, so the
        // feedback email intent finds no handler.
        shadowOf(app).checkActivities(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        HideMarketInstallerActivity installer =
                Robolectric.buildActivity(HideMarketInstallerActivity.class, offer).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Declining the APK offer finishes the installer screen.
        assertTrue(installer.isFinishing());
    }

    @Test
    public void theHideProgressInstallsTheSelectedApp() throws Exception {
        AppModel chat = new AppModel(installApp("com.example.chat", "Chat"));
        final AddHideAppActivity activity = Robolectric.buildActivity(AddHideAppActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() > 0);
        // setAppModel gives the adapter the selected app directly, without a row click.
        activity.adapter.setAppModel(chat);
        // The test expects accepts(0) to be false and the clone to exist right after, with no
        // waiting.
        assertFalse(activity.accepts(0));
        assertTrue(VirtualAppManager.getInstance().isAppInstalled("com.example.chat"));
    }

    @Test
    public void cloneSeveralInstallsTheAppsStillSelected() throws Exception {
        installApp("com.example.one", "One");
        installApp("com.example.two", "Two");
        installApp("com.example.three", "Three");
        final AddParallelAppActivity activity = Robolectric.buildActivity(AddParallelAppActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() > 0);
        Button add = (Button) activity.findViewById(R.id.parallel_add_btn);
        // Every listed app starts selected, so the button shows 3.
        assertEquals("Add (3)", add.getText().toString());

        // Clicking a row deselects it, and the count drops to 2.
        rowOf((RecyclerView) activity.findViewById(R.id.parallel_recycler), activity.adapter, "com.example.two").performClick();
        assertEquals("Add (2)", add.getText().toString());
        add.performClick();
        waitFor(activity::isFinishing);

        assertTrue(VirtualAppManager.getInstance().isAppInstalled("com.example.one"));
        assertTrue(VirtualAppManager.getInstance().isAppInstalled("com.example.three"));
        // Only the apps still selected are cloned.
        assertFalse(VirtualAppManager.getInstance().isAppInstalled("com.example.two"));
        assertTrue(onHome("com.example.one"));
    }

    @Test
    public void searchOpensTheMarketOnceWithTheQueryAndNothingWithoutAStartScreen() throws Exception {
        installMarket("com.android.vending", "Play Store");
        AddHideAppActivity activity = Robolectric.buildActivity(AddHideAppActivity.class).setup().get();
        // The search bar only opens the search view, which appears after the main looper runs,
        // hence the wait.
        activity.findViewById(R.id.add_hide_search_view).findViewById(R.id.search_view).performClick();
        waitFor(() -> activity.findViewById(R.id.search_app_view) != null);

        AppSearchView search = (AppSearchView) activity.findViewById(R.id.search_app_view);
        EditText input = (EditText) search.findViewById(R.id.search_et);
        input.setText("chess");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://search?q=chess", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        // A hardware Enter (key down, then key up) searches once.
        input.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("market://search?q=chess", shadowOf(app).getNextStartedActivity().getDataString());
        // The second pop returns null, showing that key down and key up did not each start a
        // search.
        assertNull(shadowOf(app).getNextStartedActivity());

        // An empty query opens the market's start screen, and nothing when it has none.
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(
                new ComponentName("com.android.vending", "com.android.vending.MainActivity"));
        // With its main filter removed, the market has no start screen, so an empty query starts
        // nothing.
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void appInstalledAfterGoingToMarketIsOfferedAndHidden() throws Exception {
        installApp("com.example.game", "Game");
        // The handler registers itself once per process; each test has a new application.
        java.lang.reflect.Field instance = PackageAddedHandler.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // recordGotoTime marks when the user left for a market; a package added after that mark
        // gets the offer.
        PackageAddedHandler.getInstance().recordGotoTime();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // peek leaves the intent queued, so it can be popped and checked next.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertEquals(SysMarketInstallerProxy.class.getName(), proxy.getComponent().getClassName());
        // The proxy activity forwards to the offer screen, passing the package in pkgname.
        Robolectric.buildActivity(SysMarketInstallerProxy.class, proxy).setup();
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.game", offer.getStringExtra("pkgname"));

        final HideInstallDownloadActivity activity =
                Robolectric.buildActivity(HideInstallDownloadActivity.class, offer).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        assertTrue(VirtualAppManager.getInstance().isAppInstalled("com.example.game"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheOfferDismissesItsDialogs() throws Exception {
        installApp("com.example.game", "Game");
        ActivityController<HideInstallDownloadActivity> offer = Robolectric.buildActivity(
                HideInstallDownloadActivity.class, new Intent().putExtra("pkgname", "com.example.game")).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A second dialog opens on top of the first, so closing the screen must dismiss both.
        offer.get().showHideConfirm(offer.get().appModel);
        // Pause, stop and destroy run in the order of a closing activity.
        offer.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void choosingAMarketStoresItAsDefault() throws Exception {
        installMarket("com.android.vending", "Play Store");
        installMarket("com.example.store", "Store");
        AddParallelAppActivity host = Robolectric.buildActivity(AddParallelAppActivity.class).setup().get();
        MarketSelectDialog select = new MarketSelectDialog(host);
        List<AppModel> markets = MarketSelectDialog.queryMarketApps(host);
        // com.android.vending comes first in the list even with another market installed.
        assertEquals("com.android.vending", markets.get(0).packageName);
        select.showDialog(markets);

        ViewPager pager = (ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.market_view_pager);
        // layout measures and lays out the pager so its page views exist before findViewById.
        layout(pager);
        pager.findViewById(R.id.market_item_2).performClick();
        // Choosing a market stores it as default and clones it in the background.
        waitFor(() -> VirtualAppManager.getInstance().isAppInstalled("com.example.store"));

        assertEquals("com.example.store", LocalSettings.getInstance().getString("default_market"));
        assertFalse(select.dialog.isShowing());
        assertTrue(VirtualAppManager.getInstance().isAppInstalled("com.example.store"));
    }

    @Test
    public void marketPagerSurvivesPagesBeingDestroyed() throws Exception {
        // Seven markets fill more than one page, so changing pages destroys and rebuilds some of
        // them.
        for (int i = 0; i < 7; i++) {
            installMarket("com.example.store" + i, "Store " + i);
        }
        AddParallelAppActivity host = Robolectric.buildActivity(AddParallelAppActivity.class).setup().get();
        new MarketSelectDialog(host).showDialog(MarketSelectDialog.queryMarketApps(host));
        ViewPager pager = (ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.market_view_pager);
        layout(pager);
        // With ViewPager's default offscreen limit of 1, jumping to page 2 and back to 0 destroys
        // and recreates pages, and the pager must still settle on 0.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void apkFileBecomesAPrivateApp() throws Exception {
        Properties config = new Properties();
        // Robolectric's test config gives the path of this app's own resource APK, so the clone
        // carries this app's package name.
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        String apk = config.getProperty("android_resource_apk");
        HideMarketInstallerActivity.start(app, apk);
        Intent start = shadowOf(app).getNextStartedActivity();
        final HideMarketInstallerActivity activity =
                Robolectric.buildActivity(HideMarketInstallerActivity.class, start).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        assertTrue(VirtualAppManager.getInstance().isAppInstalled(app.getPackageName()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void apkFileThatCannotBeReadClosesAndAStyledLabelIsShown() throws Exception {
        // An empty file cannot be read as an APK, so the installer finishes at once.
        File corrupt = new File(app.getCacheDir(), "corrupt.apk");
        new FileOutputStream(corrupt).close();
        HideMarketInstallerActivity.start(app, corrupt.getPath());
        assertTrue(Robolectric.buildActivity(HideMarketInstallerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get().isFinishing());

        HideMarketInstallerActivity.start(app, styledApk("com.example.file", "File"));
        Robolectric.buildActivity(HideMarketInstallerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The offer dialog's message must contain the label's plain text "File".
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().contains("File"));
    }

    @Test
    public void aCloneOfAnApkFileTakesItsIconFromTheApk() throws Exception {
        VirtualAppManager.getInstance().installPackage(styledApk("com.example.file", "File"), 32);
        Drawable icon = new ColorDrawable(Color.RED);
        // The shadow returns this drawable for the package, and the home model must hand back that
        // same object.
        shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon("com.example.file", icon);
        assertSame(icon, HomeAdapter.getHomeAppModels(null, true).get(0).getIcon());
    }

    @Test
    public void anAdArrivingAfterHomeLetGoOfItsSlotIsDropped() {
        HomeFragment fragment = new HomeFragment();
        fragment.imageLoader = ImageLoader.getInstance();
        // The fragment was never attached, so the runnable has no views to fill. The test passes
        // only if run returns without throwing.
        new AdShowRunnable(new HomeAdListener(fragment), new NativeAdData()).run();
    }
}
