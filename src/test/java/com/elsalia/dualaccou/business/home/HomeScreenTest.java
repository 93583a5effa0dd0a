/*
 * Robolectric tests for the splash guide, the home grid, drag to reorder or delete, opening
 * clones, and the dialogs the home screen raises. Most tests make a real app with
 * CreateTestSupport, clone it through VirtualAppManager with cloneApp, then host HomeFragment in a
 * BaseActivity with showHome and wait for its asynchronous load. Touch, clicks and EventBus posts
 * drive the screen, and results are read from LocalSettings keys, started intents and the latest
 * dialog. LocalSettings and EventBus are process-wide, so the host kept in the host field is
 * destroyed after each test to take the fragment off the bus.
 */
package com.elsalia.dualaccou.business.home;

import static android.os.Looper.getMainLooper;
import static com.elsalia.dualaccou.business.home.CreateTestSupport.installApp;
import static com.elsalia.dualaccou.business.home.CreateTestSupport.installMarket;
import static com.elsalia.dualaccou.business.home.CreateTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.profile.PreventUninstallActivity;
import com.elsalia.dualaccou.business.status.ModeStatus;
import com.elsalia.dualaccou.client.VirtualAppManager;
import com.elsalia.dualaccou.client.local.LocalSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Splash and guide, the home grid, drag to reorder or delete, opening a clone, the crash prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Used for system services, broadcasts and, through its shadow, the queue of activities
     * started by the code under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set by showHome and by tests that build their own host; a test that destroys it itself sets
     * it back to null.
     */
    private ActivityController<BaseActivity> host;

    /** HomeFragment leaves the process-wide EventBus only when its host is destroyed; later tests share it. */
    @After
    public void closeHome() {
        // Null when the test never built a host or already tore it down, so a host is never
        // destroyed twice.
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    private void cloneApp(String pkg, String label, boolean launchable) throws Exception {
        PackageInfo info = installApp(pkg, label, launchable);
        // The clone is made from the APK path of the real app just installed, so the clone and the
        // real app share a package name.
        assertTrue(VirtualAppManager.getInstance().installPackage(info.applicationInfo.sourceDir, 4).isSuccess());
        // The short sleep puts any clone made right after this one at a later clock reading.
        Thread.sleep(5);
    }

    private static void idle(long ms) {
        // Advances the main looper by ms of simulated time, running every task posted to fall due
        // in that window.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The home grid as HomeTabActivity hands it on: HomeFragment in a BaseActivity host. */
    private HomeFragment showHome(int apps) throws Exception {
        // Offline, so no ad row fills in: ads are not under test here.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Kept in the field so closeHome destroys it after the test.
        host = Robolectric.buildActivity(BaseActivity.class).setup();
        final HomeFragment fragment = new HomeFragment();
        fragment.setHostActivity(host.get());
        // commitNow adds the fragment at once, so its views and adapter exist before the wait
        // starts.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Loading runs off the main thread; the list counts as ready only when it holds exactly
        // the expected number of apps and the spinner is gone. waitFor polls at most 300 times,
        // about 3 s of real time and 30 s of looper time.
        waitFor(() -> fragment.adapter.getAppModels().size() == apps && fragment.progressBar.getVisibility() == View.GONE);
        // A further 100 ms lets posted layout work finish so rows are attached for rowOf.
        idle(100);
        return fragment;
    }

    private static List<String> packages(List<AppModel> models) {
        List<String> pkgs = new ArrayList<>();
        for (AppModel model : models) {
            pkgs.add(model.packageName);
        }
        return pkgs;
    }

    private static View rowOf(HomeFragment fragment, String pkg) {
        // Only attached children are scanned, so a row scrolled out of view is reported as
        // missing.
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            View row = fragment.recyclerView.getChildAt(i);
            // Rows whose tag is not an AppItem, such as shortcut or ad rows, are skipped.
            if (row.getTag() instanceof AppItem && pkg.equals(((AppItem) row.getTag()).appModel.packageName)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + pkg);
    }

    /** Long-presses the row, moves the finger by (dx, dy) with a frame drawn, and lets go. */
    private static void drag(HomeFragment fragment, View row, float dx, float dy) {
        View list = fragment.recyclerView;
        // The finger starts at the row's centre in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down event opens the touch stream that the long click then turns into a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.performLongClick();
        idle(50);
        for (int step = 1; step <= 4; step++) {
            // Four evenly spaced moves; with dx of -100 the finger passes x - 25, x - 50, x - 75
            // and ends at x - 100.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4, 0));
            idle(20);
        }
        // One frame of the list is drawn into an off-screen bitmap while the finger is still down
        // at its final spot.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // A long idle lets drop handling and any animation it posts run to the end.
        idle(1000);
    }

    @Test
    public void splashShowsTheGuideThenHomeTabRefusesThisPackage() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The guide view is shown only after the splash's asynchronous start.
        waitFor(() -> splash.guideView.getVisibility() == View.VISIBLE);
        ViewPager pager = (ViewPager) splash.guideView.findViewById(R.id.vp_guide);
        // Three guide pages, and one indicator child for each page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) splash.guideView.findViewById(R.id.guide_indicator)).getChildCount());

        splash.guideView.findViewById(R.id.splash_skip).performClick();
        // Skipping stores 1 as the guide page code and starts HomeTabActivity.
        assertEquals(1, LocalSettings.getInstance().getInt("key_curr_guide_page_code"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());

        // Only onCreate runs; the check is that no view with the drawer_layout id exists.
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, next).create().get();
        assertNull(home.findViewById(R.id.drawer_layout));
    }

    @Test
    public void homeGridShowsClonesNewestFirstWithShortcutsAndInstallsSuggestionsOnce() throws Exception {
        // Both apps are only installed on the device, yet the grid must show two clones, so the
        // suggestion step clones them itself.
        installApp("com.android.chrome", "Chrome", true);
        installApp("com.whatsapp", "WhatsApp", true);
        HomeFragment fragment = showHome(2);
        assertTrue(LocalSettings.getInstance().getBoolean("have_created_recommed"));
        assertTrue(VirtualAppManager.getInstance().isAppInstalled("com.android.chrome"));

        cloneApp("com.example.mail", "Mail", true);
        // The added-package broadcast makes the open grid reload; the newest clone must come
        // first.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.mail")));
        waitFor(() -> fragment.adapter.getAppModels().size() == 3);
        assertEquals("com.example.mail", fragment.adapter.getAppModels().get(0).packageName);

        int shortcuts = 0;
        boolean ad = false;
        // Counts shortcut rows of either view type and notes whether any ad-type row is present.
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            int type = fragment.adapter.getItemViewType(i);
            shortcuts += type == HomeAdapter.VIEW_TYPE_SHORTCUT_COMPACT || type == HomeAdapter.VIEW_TYPE_SHORTCUT ? 1 : 0;
            ad |= type == HomeAdapter.VIEW_TYPE_AD;
        }
        assertEquals(4, shortcuts);
        assertTrue(ad);
        idle(100);
        HomeViewHolder row = (HomeViewHolder) fragment.recyclerView.getChildViewHolder(rowOf(fragment, "com.example.mail"));
        assertEquals("Mail", row.titleView.getText().toString());
        assertEquals(View.VISIBLE, row.flagView.getVisibility());
        assertEquals(View.GONE, row.badgeView.getVisibility());
    }

    @Test
    public void dragOntoAnotherAppStoresTheNewOrder() throws Exception {
        // Marking suggestions as already made keeps the grid to the clones this test creates.
        LocalSettings.getInstance().putBoolean("have_created_recommed", true);
        cloneApp("com.example.a", "Alpha", true);
        cloneApp("com.example.b", "Beta", true);
        HomeFragment fragment = showHome(2);
        // Beta was cloned last, so it leads the grid.
        assertEquals("com.example.b", fragment.adapter.getAppModels().get(0).packageName);

        View second = rowOf(fragment, "com.example.a");
        // Alpha sits second; moving left by its width plus 10 pixels drops it on Beta's row.
        drag(fragment, second, -(second.getWidth() + 10), 0);

        assertEquals("com.example.a", fragment.adapter.getAppModels().get(0).packageName);
        // Reading the models afresh shows the new order was stored, not just kept in the adapter.
        assertEquals("com.example.a", HomeAdapter.getHomeAppModels(null, false).get(0).packageName);
    }

    @Test
    public void dropOnTheTrashAndConfirmDeletesTheClone() throws Exception {
        LocalSettings.getInstance().putBoolean("have_created_recommed", true);
        cloneApp("com.example.a", "Alpha", true);
        cloneApp("com.example.b", "Beta", true);
        HomeFragment fragment = showHome(2);

        View row = rowOf(fragment, "com.example.a");
        float trashCenter = fragment.trashView.getTop() + fragment.trashView.getHeight() / 2f;
        // dy takes the row's centre, shifted by the list's top, onto the trash centre; with a
        // trash centre of 700, list top 100, row top 0 and height 100, dy is 700 - 150 = 550.
        drag(fragment, row, 0, trashCenter - (fragment.recyclerView.getTop() + row.getTop() + row.getHeight() / 2f));

        // Dropping on the trash asks for confirmation before anything is deleted.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clone is removed asynchronously, and the grid then holds Beta alone.
        waitFor(() -> !VirtualAppManager.getInstance().isAppInstalled("com.example.a"));
        assertEquals(packagesOf("com.example.b"), packages(fragment.adapter.getAppModels()));
    }

    private static List<String> packagesOf(String... pkgs) {
        List<String> list = new ArrayList<>();
        for (String pkg : pkgs) {
            list.add(pkg);
        }
        return list;
    }

    @Test
    public void openingACloneStartsTheRealAppAndCountsTheLaunch() throws Exception {
        LocalSettings.getInstance().putBoolean("have_created_recommed", true);
        cloneApp("com.example.mail", "Mail", true);
        HomeFragment fragment = showHome(1);

        rowOf(fragment, "com.example.mail").performClick();
        // The success counter reaches 1 only once the launch has gone through.
        waitFor(() -> LocalSettings.getInstance().getInt("key_launch_app_success_record") == 1);
        idle(100);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.mail.MainActivity", started.getComponent().getClassName());
        // A finished launch leaves no launching package and no crash record behind.
        assertNull(LocalSettings.getInstance().getString("key_launching_package"));
        assertFalse(LaunchRecordManager.getInstance().consumeCrashRecord("com.example.mail"));
    }

    @Test
    public void fromThePrivateStepTheCreateAnimationCoversTheLaunch() throws Exception {
        cloneApp("com.example.mail", "Mail", true);
        // openApp is called directly with the private-step source; the 2 s idle lets the covering
        // animation run before the real activity is started.
        HomeAdapter.openApp(app, HomeAdapter.getHomeAppModels(null, false).get(0), LoadingOverlay.FROM_PRIVATE_STEP);
        waitFor(() -> LocalSettings.getInstance().getInt("key_launch_app_success_record") == 1);
        idle(2000);
        assertEquals("com.example.mail.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoadingScreenStartsTheRealAppAndClosesOnTheResult() throws Exception {
        cloneApp("com.example.mail", "Mail", true);
        // LoadingActivity takes the clone's model, the launch intent from VirtualAppManager and
        // user 0, and finishes itself once the launch result is in.
        Intent intent = new Intent(app, LoadingActivity.class)
                .putExtra("MODEL_ARGUMENT", HomeAdapter.getHomeAppModels(null, false).get(0))
                .putExtra("KEY_INTENT", VirtualAppManager.getInstance().getLaunchIntent("com.example.mail", 0))
                .putExtra("KEY_USER", 0);
        final LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        waitFor(loading::isFinishing);
        assertEquals("com.example.mail.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, LocalSettings.getInstance().getInt("key_launch_app_success_record"));
    }

    @Test
    public void openingACloneWhoseAppIsGoneReopensHomeWithTheError() throws Exception {
        LocalSettings.getInstance().putBoolean("have_created_recommed", true);
        cloneApp("com.example.gone", "Gone", true);
        HomeFragment fragment = showHome(1);
        // With the real package deleted and activity checks on, starting the clone's activity
        // fails, so home is reopened carrying the error.
        shadowOf(app.getPackageManager()).deletePackage("com.example.gone");
        shadowOf(app).checkActivities(true);

        rowOf(fragment, "com.example.gone").performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("error", home.getStringExtra("type"));
        assertEquals("com.example.gone", home.getStringExtra("packageName"));
        // A failed launch leaves the success counter at 0.
        assertEquals(0, LocalSettings.getInstance().getInt("key_launch_app_success_record"));
    }

    @Test
    public void aCrashedCloneOffersToUninstallTheRealAppOnce() throws Exception {
        LocalSettings.getInstance().putBoolean("have_created_recommed", true);
        // The host (version 2.0) makes the clone of an older 1.0 app.
        cloneApp("com.example.crash", "Crashy", false);
        HomeFragment fragment = showHome(1);

        // The first open fails: the real app has no launcher screen.
        shadowOf(app).checkActivities(true);
        rowOf(fragment, "com.example.crash").performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).checkActivities(false);

        // The second click finds the failure recorded and asks, naming the app's label, whether to
        // uninstall the real app.
        rowOf(fragment, "com.example.crash").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Crashy"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent uninstall = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.crash", uninstall.getDataString());
        // Accepting uses up the crash record, so no second prompt is pending for this package.
        assertFalse(LaunchRecordManager.getInstance().consumeCrashRecord("com.example.crash"));
    }

    @Test
    public void firstCloneOffersUninstallProtectionOnce() throws Exception {
        LocalSettings.getInstance().putBoolean("have_created_recommed", true);
        HomeFragment fragment = showHome(0);

        // This status event raises the uninstall-protection tip on an empty grid.
        EventBus.getDefault().post(new ModeStatus(3));
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(PreventUninstallActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Accepting opens PreventUninstallActivity and records that the tip was shown.
        assertTrue(LocalSettings.getInstance().getBoolean("key_open_preven_uninstall_tip"));

        EventBus.getDefault().post(new ModeStatus(3));
        // A second identical event raises no new dialog; the latest dialog is still the first tip.
        assertTrue(tip == ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOpenUninstallTipClosesWithTheHome() throws Exception {
        LocalSettings.getInstance().putBoolean("have_created_recommed", true);
        showHome(0);
        EventBus.getDefault().post(new ModeStatus(3));
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Destroying the host must dismiss the open tip; host is cleared so closeHome does not
        // destroy it again.
        host.pause().stop().destroy();
        host = null;
        assertFalse(tip.isShowing());
    }

    @Test
    public void marketDialogReusedWithMoreAppsShowsItsPageIndicator() throws Exception {
        for (int i = 0; i < 4; i++) {
            // Each store gets an activity that handles ACTION_VIEW for market: links, so
            // queryMarketApps can find it.
            installMarket("com.example.store" + i, "Store " + i);
        }
        host = Robolectric.buildActivity(BaseActivity.class).setup();
        MarketSelectDialog select = new MarketSelectDialog(host.get());
        List<AppModel> markets = MarketSelectDialog.queryMarketApps(host.get());
        // The same dialog object is shown with two stores, dismissed, then shown with all of them,
        // and its page indicator must then be visible.
        select.showDialog(markets.subList(0, 2));
        select.dialog.dismiss();
        select.showDialog(markets);
        assertEquals(View.VISIBLE, select.dialog.findViewById(R.id.market_indicator).getVisibility());
    }

    @Test
    public void aRecycledChooserRowDropsTheIconOfItsLastApp() {
        AppViewHolder row = new AppViewHolder(View.inflate(app, R.layout.app_chooser_listitem_app, null));
        row.bind("Mail", new ColorDrawable(0xff0000ff));
        // Binding a row with no icon after one with an icon must clear the old drawable.
        row.bind("Gone", null);
        assertNull(row.iconView.getDrawable());
    }

    @Test
    public void privacyPolicyPageLoadsTheBundledPage() {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The page must load the bundled English policy from the app's assets.
        assertEquals("file:///android_asset/private_policy_en.html", shadowOf(page.wvPrivacy).getLastLoadedUrl());
    }
}
