/*
 * Drives the profile drawer, the protect chooser dialog, the rate and share actions, and the
 * prevent-uninstall and about screens under Robolectric. Each test checks the intents a tap starts
 * and the LocalSettings flags it writes. setUp empties the application's started-activity queue,
 * so each nextStarted call returns the start caused by the click just before it. The drawer helper
 * inflates the real list and sizes it so its rows exist as children, and row finds one of them by
 * its visible title. The last test drives no view: it polls the timestamps that the reporters
 * write.
 */
package com.elsalia.dualaccou.business.profile;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.google.android.gms.ads.InterstitialAd;
import com.elsalia.dualaccou.business.hideaway.HideAwaySettingActivity;
import com.elsalia.dualaccou.business.web.CommonBrowserActivity;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.ralnevo.privateme.business.privateimage.PrivateImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileDrawerTest {

    /**
     * The Robolectric application for the current test: it resolves string resources and holds the
     * started-activity queue that the assertions read.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes the intent it returns, so looping until null throws away
        // every start queued before the test. Without this, the first nextStarted could return an
        // intent that the click under test did not cause.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop starts made while the app came up
        }
    }

    /** The drawer list as home_profile_drawer inflates it; the option listener stands in for the drawer closing. */
    private ProfileRecyclerView drawer() {
        // attachBaseActivity needs a live activity to start screens and show dialogs from, so a
        // fully set-up AboutActivity is used as the host.
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // With a null parent the view is in no window, so nothing measures or lays it out by
        // itself.
        View root = LayoutInflater.from(app).inflate(R.layout.home_profile_drawer, null);
        ProfileRecyclerView list = (ProfileRecyclerView) root.findViewById(R.id.recycler_view);
        list.attachBaseActivity(host);
        // The listener runs the finish callback at once, so a row's action goes ahead without
        // waiting for the drawer to close.
        list.setOnOptionClick(finishListener -> finishListener.onFinished());
        // layout only acts when the width is still zero; an exact 480 by 3000 px size makes the
        // list bind its rows as children. At zero size getChildCount would be zero and every row
        // lookup would fail.
        ProfileTestSupport.layout(list, 480, 3000);
        return list;
    }

    /**
     * Scans only the list's current children and compares each option row's title with the
     * resolved string. A miss fails the test with the text it looked for instead of returning
     * null.
     */
    private ProfileOptionItemView row(ProfileRecyclerView list, int textRes) {
        String text = app.getString(textRes);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ProfileOptionItemView
                    && text.equals(((ProfileOptionItemView) child).getText().getText().toString())) {
                return (ProfileOptionItemView) child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Turns a click that started nothing into a clear failure rather than a
        // NullPointerException on getComponent later.
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void drawerRowsOpenWhatTheyName() {
        ProfileRecyclerView list = drawer();
        // Runs the tasks the list posted during setup, so they have finished before the first
        // click.
        shadowOf(getMainLooper()).idle();

        row(list, R.string.prevent_uninstal).performClick();
        // getShows records every interstitial shown; this single click must show exactly one
        // before the next screen starts.
        assertEquals(1, InterstitialAd.getShows().size());
        Intent prevent = nextStarted();
        assertEquals(PreventUninstallActivity.class.getName(), prevent.getComponent().getClassName());
        // The row tells the next screen where it came from through from_id, and it also marks the
        // prevent tip as seen.
        assertEquals("from_setting", prevent.getStringExtra("from_id"));
        assertTrue(LocalSettings.getInstance().getBoolean("key_prevent_tip"));

        row(list, R.string.speed_white_list).performClick();
        assertEquals(PrivateImageActivity.class.getName(), nextStarted().getComponent().getClassName());

        row(list, R.string.about_setting_title).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        row(list, R.string.reco_private_me).performClick();
        // For the share row only the key_show_share flag is asserted.
        assertTrue(LocalSettings.getInstance().getBoolean("key_show_share"));
    }

    @Test
    public void protectRowShowsTheLockStateAndOpensTheChooser() {
        // The lock is switched on before the drawer is built, so the protect row reads the gesture
        // state when it binds its describe text.
        LocalSettings.getInstance().putBoolean("key_lock_switch", true);
        ProfileRecyclerView list = drawer();
        ProfileOptionItemView protect = row(list, R.string.randon_number_encrypt);
        TextView state = (TextView) protect.findViewById(R.id.opt_describe);
        assertEquals(app.getString(R.string.protect_state_gesture), state.getText().toString());

        protect.performClick();
        assertTrue(LocalSettings.getInstance().getBoolean("key_hideme_tip"));
        // getLatestDialog returns the dialog created most recently, which here is the chooser this
        // click opened.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.pm_step_set_container).getVisibility());
        // With the lock on, the lock-set container is INVISIBLE rather than GONE, so it still
        // takes up layout space.
        assertEquals(View.INVISIBLE, chooser.findViewById(R.id.pm_lock_set_container).getVisibility());

        chooser.findViewById(R.id.pm_step_view_protect).performClick();
        // Picking an option dismisses the chooser before the lock settings screen is started.
        assertFalse(chooser.isShowing());
        assertEquals(LockSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        protect.performClick();
        chooser.findViewById(R.id.pm_lock_view_protect).performClick();
        assertEquals(HideAwaySettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreAppOrTheWebPage() {
        ProfileRecyclerView list = drawer();
        row(list, R.string.comment_setting).performClick();
        // With no store package installed, the row falls back to ACTION_VIEW on the web details
        // page for this package id.
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.elsalia.dualaccou", web.getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        // Installing a package named com.android.vending in the shadow package manager switches
        // the same row to the market: scheme, with the intent pinned to that package.
        shadowOf(app.getPackageManager()).installPackage(store);
        row(list, R.string.comment_setting).performClick();
        Intent market = nextStarted();
        assertEquals("market://details?id=com.elsalia.dualaccou", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void preventUninstallTurnsDeviceAdminOnAndOffAndUninstalls() {
        // The controller is kept so the test can pause and resume the screen later, because that
        // is when it rereads the admin state.
        ActivityController<PreventUninstallActivity> controller =
                Robolectric.buildActivity(PreventUninstallActivity.class).setup();
        PreventUninstallActivity activity = controller.get();
        CheckBox box = (CheckBox) activity.findViewById(R.id.id_prevnt_uninstall);
        Button uninstall = (Button) activity.findViewById(R.id.id_btn_uninstall);
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, AdminReceiver.class);
        assertFalse(box.isChecked());
        // Before any admin is active the uninstall button is GONE, not only invisible.
        assertEquals(View.GONE, uninstall.getVisibility());

        activity.findViewById(R.id.admin_layout).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, add.getAction());
        // Tapping the admin row while inactive asks the system to add AdminReceiver as a device
        // admin, naming it in EXTRA_DEVICE_ADMIN.
        assertEquals(admin, add.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        shadowOf(dpm).setActiveAdmin(admin);
        // setActiveAdmin stands in for the user accepting. Pause then resume is needed because the
        // box and button only refresh on resume.
        controller.pause().resume();
        assertTrue(box.isChecked());
        assertEquals(View.VISIBLE, uninstall.getVisibility());

        activity.findViewById(R.id.admin_layout).performClick();
        assertFalse(box.isChecked());
        // Tapping the row while the admin is active removes the admin directly, with no system
        // screen in between, and unchecks the box.
        assertFalse(dpm.isAdminActive(admin));

        shadowOf(dpm).setActiveAdmin(admin);
        controller.pause().resume();
        uninstall.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog removes the admin; idling the looper runs any queued work before
        // the test reads the delete intent.
        shadowOf(getMainLooper()).idle();
        assertFalse(dpm.isAdminActive(admin));
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The uninstall request targets this app's own package through a package: URI.
        assertEquals("package:" + app.getPackageName(), delete.getDataString());
    }

    @Test
    public void shareSendsTheLinkStraightToThePickedApp() {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.ComposeActivity";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "com.example.mail";
        mail.nonLocalizedLabel = "Mail";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Registers a fake app that answers text/plain ACTION_SEND, so it supplies the first cell
        // of the share grid.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, mail);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharePrivateMeFragment fragment = new SharePrivateMeFragment();
        // commitNow attaches the fragment synchronously, so gridViews is already built when the
        // next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        GridView page = fragment.gridViews.get(0);
        // Asks the adapter for cell 0 directly, with no layout, just to check its label.
        View cell = page.getAdapter().getView(0, null, page);
        assertEquals("Mail", ((TextView) cell.findViewById(R.id.text)).getText().toString());
        // performItemClick goes through the grid's item listener, as a real tap on cell 0 would.
        page.performItemClick(cell, 0, 0);

        Intent shared = shadowOf(host).getNextStartedActivity();
        // The share goes straight to the picked component, not through a chooser, and carries the
        // share text formatted with the site link.
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.ComposeActivity"), shared.getComponent());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(app.getString(R.string.share_hidefile_content, "http://www.appmaker.example"),
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutRowsAndMenuOpenTheirPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = (TextView) about.findViewById(R.id.about_info_version);
        // Only the Version prefix is asserted.
        assertTrue(version.getText().toString().startsWith("Version"));

        about.findViewById(R.id.about_option_top).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(CommonBrowserActivity.class.getName(), site.getComponent().getClassName());
        // The top row opens the in-app browser and passes the page address under key_url.
        assertEquals("http://www.devsite.example", site.getStringExtra("key_url"));

        about.findViewById(R.id.about_option_middle).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        // The middle row composes mail with ACTION_SENDTO and a mailto URI.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@devmail.example", mail.getDataString());

        about.findViewById(R.id.about_option_bottom).performClick();
        Intent third = shadowOf(about).getNextStartedActivity();
        // For the bottom row only the title extra is compared.
        assertEquals(app.getString(R.string.about_website), third.getStringExtra("key_title"));

        about.findViewById(R.id.menu_first_option).performClick();
        // The menu button shows a popup window; its content view is fetched so the privacy entry
        // inside it can be clicked.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_pp).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivateProtocolActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://devsite.example/en/pp/", privacy.getStringExtra(PrivateProtocolActivity.extraPathKey));

        // Building the privacy activity from the exact intent it was started with checks that the
        // web view loads the address passed under extraPathKey.
        PrivateProtocolActivity page = Robolectric.buildActivity(PrivateProtocolActivity.class, privacy).setup().get();
        WebView web = (WebView) page.findViewById(R.id.hybrid_web_view);
        assertEquals("http://devsite.example/en/pp/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dailyReportsRunAtAppStartAndThenWaitADay() throws Exception {
        LocalSettings settings = LocalSettings.getInstance();
        long deadline = System.currentTimeMillis() + 5000;
        // The reports run off the main thread when the app starts. The loop polls every 20 ms for
        // up to 5 s until both timestamps are non-zero; if time runs out, the asserts below fail.
        while ((settings.getLong("key_app_info_report_time") == 0
                || settings.getLong("key_notify_mg_report_time") == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(settings.getLong("key_app_info_report_time") > 0);
        assertTrue(settings.getLong("key_notify_mg_report_time") > 0);
        // With a report just stored, a fresh reporter finds no report due.
        assertFalse(new AppInfoReporter().needsReport());
        assertFalse(new StatusReporter().needsReport());
    }
}
