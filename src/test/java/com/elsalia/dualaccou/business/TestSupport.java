package com.elsalia.dualaccou.business;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elsalia.dualaccou.client.VirtualAppManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Test-only helpers: clones of installed apps, waiting, list rows. */
public final class TestSupport {

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** An installed app (with an APK file on disk) cloned through the engine stand-in. */
    public static void cloneApp(String pkg, String label) throws Exception {
        File apk = new File(app().getFilesDir(), "cloned_apks/" + pkg + ".apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        shadowOf(app().getPackageManager()).installPackage(packageInfo(pkg, label, apk));
        assertTrue(VirtualAppManager.getInstance().installPackage(apk.getPath(), 32).isSuccess());
    }

    /** The package info of an enabled app with a label, running from the given APK file. */
    public static PackageInfo packageInfo(String pkg, String label, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.sourceDir = ai.publicSourceDir = apk.getPath();
        ai.enabled = true;
        info.applicationInfo = ai;
        return info;
    }

    /** Runs the main looper (and lets the pools work) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Lays the list out and returns the row at this adapter position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
