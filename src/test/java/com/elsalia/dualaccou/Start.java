/*
 * Follows at most six screens. Each hop builds the activity named by the current intent, lets its
 * work settle, and prints what it shows. It then takes the next activity that was started, and
 * taps a matching view only when none was. The walk ends on no intent, an intent without a
 * component, six hops, or a setup failure.
 */
package com.elsalia.dualaccou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: the Application, then the manifest's launcher,
 * following each activity that is started, printing each screen and its texts.
 * Where a screen starts nothing by itself, the view showing the text of -Dtap (default "Skip") is tapped.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Only the first launcher match is used, and an empty result throws here.
        ActivityInfo entry = entries.get(0).activityInfo;
        System.out.println("Launcher entry: " + entry.name);
        // For an activity alias, targetActivity names the real class, which is the one that gets
        // built.
        Intent intent = launcher.setClassName(app, entry.targetActivity != null ? entry.targetActivity : entry.name);
        for (int hop = 0; intent != null && intent.getComponent() != null && hop < 6; hop++) {
            Activity activity;
            try {
                // setup() drives the activity through its launch lifecycle. The class name must
                // load from the test classpath as an Activity subclass.
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            } catch (RuntimeException e) {
                // A setup failure prints the screen and the exception, then ends the run without
                // failing the test.
                System.out.println("Screen: " + intent.getComponent().getShortClassName() + " stopped: " + e);
                return;
            }
            settle();
            System.out.println("Screen: " + activity.getClass().getSimpleName()
                    + (activity.isFinishing() ? " (finished)" : ""));
            printTexts(activity.getWindow().getDecorView(), "  ");
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen once.
            intent = shadowOf(app).getNextStartedActivity();
            View tap = findText(activity.getWindow().getDecorView(), System.getProperty("tap", "Skip"));
            // The tap happens only when the screen started nothing by itself and the label is on a
            // visible view.
            if (intent == null && tap != null) {
                System.out.println("Tap: " + System.getProperty("tap", "Skip"));
                tap.performClick();
                settle();
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        if (intent != null) {
            System.out.println("Then starts: " + intent);
        }
    }

    /** Lets the app's background tasks and the main looper run for a few seconds. */
    private static void settle() throws InterruptedException {
        // Each round sleeps 100 ms of real time for background threads and moves the main looper's
        // clock 200 ms. A post delayed by 1000 ms therefore runs by the fifth round, and 30 rounds
        // cover about 6 s of posted delays.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static View findText(View view, String text) {
        // Hidden views never match. contentEquals compares the text by content, so styled text can
        // match a plain label, and the first match in depth-first order wins.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view, String indent) {
        // A view that is not shown hides its whole subtree, so its children are not visited.
        if (!view.isShown()) {
            return;
        }
        // Empty labels are skipped, and every text gets the same indent whatever its depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
