package com.elsalia.dualaccou.business.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.elsalia.dualaccou.business.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Test-only helpers: real apps on the device's package manager, and waiting on async work. */
final class CreateTestSupport {

    private CreateTestSupport() {
    }

    /** A launchable user app with a label and an APK file. */
    static PackageInfo installApp(String pkg, String label) throws IOException {
        return installApp(pkg, label, true);
    }

    /** A user app of version 1.0 with a label and an APK file, with or without a launcher screen. */
    static PackageInfo installApp(String pkg, String label, boolean launchable) throws IOException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), pkg + ".apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write(pkg.getBytes("UTF-8"));
        out.close();
        PackageInfo info = TestSupport.packageInfo(pkg, label, apk);
        info.versionName = "1.0";
        shadowOf(pm).installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
            shadowOf(pm).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
        return info;
    }

    /** An APK file, not installed, whose archive reads as this package with a bold label. */
    static String styledApk(String pkg, String label) throws IOException {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), pkg + "-file.apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write(pkg.getBytes("UTF-8"));
        out.close();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = Html.fromHtml("<b>" + label + "</b>");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        return apk.getPath();
    }

    /** An installed app store that opens market:// links. */
    static void installMarket(String pkg, String label) throws Exception {
        installApp(pkg, label);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName market = new ComponentName(pkg, pkg + ".MarketActivity");
        shadowOf(pm).addActivityIfNotPresent(market);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(pm).addIntentFilterForActivity(market, filter);
    }

    /** Runs the main looper (and lets the background pool work) until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", condition.call());
    }

    /** Measures and lays out a view that sits in a dialog window. */
    static void layout(View view) {
        shadowOf(getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 400);
    }

    /** Lays the list out and returns the row showing this package. */
    static View rowOf(RecyclerView list, AppListAdapter adapter, String pkg) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ListItem item = adapter.items.get(i);
            if (!item.header && pkg.equals(item.model.packageName)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for " + pkg);
    }
}
