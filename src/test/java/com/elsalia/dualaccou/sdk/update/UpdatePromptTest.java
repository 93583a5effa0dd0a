/*
 * Drives UpdateActivity from JSON update sources and checks the answers it records in UpdateInfo's
 * preferences. Each prompt call resets UpdateManager's singleton, writes the source file, clears
 * earlier answers and runs a check that must start UpdateActivity, then builds that activity from
 * the started intent. The tests cover button choices per updateMode, the back key, how many
 * dialogs stay shown across pause and repeated states, and a late handler message.
 */
package com.elsalia.dualaccou.sdk.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.elsalia.core.UpdateInfo;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /** Puts the update source in place and lets the update SDK stand-in start the prompt. */
    private static ActivityController<UpdateActivity> prompt(String json) throws Exception {
        // The cached instance is nulled so the next getInstance builds a fresh manager that reads
        // the new source file.
        Field instance = UpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FileOutputStream out = new FileOutputStream(UpdateManager.getSourceFile(TestSupport.app()));
        out.write(json.getBytes("UTF-8"));
        out.close();
        // Answers from an earlier prompt would otherwise still be there when last_action is read.
        UpdateInfo.prefs(TestSupport.app()).edit().clear().commit();
        UpdateManager.getInstance(TestSupport.app()).check(true);
        // The check must have started UpdateActivity; that intent is then passed to the built
        // activity.
        Intent started = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateActivity.class, started).setup();
    }

    /**
     * Counts shown dialogs that are still up, so dialogs already dismissed are left out.
     */
    private static int showing() {
        int count = 0;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            count += d.isShowing() ? 1 : 0;
        }
        return count;
    }

    private static SharedPreferences answers() {
        return UpdateInfo.prefs(TestSupport.app());
    }

    @Test
    public void newVersionDialogChoicesReachTheUpdateSdk() throws Exception {
        // With updateMode 2 the negative button is the download choice; pressing it stores
        // "choice:1" and the answered version "2.0".
        UpdateActivity activity = prompt("{\"type\":3,\"param\":1,\"versionName\":\"2.0\",\"releaseNotes\":\"fixes\",\"updateMode\":2}").get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.short_confirm_download),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("choice:1", answers().getString("last_action", null));
        assertEquals("2.0", answers().getString("answered_version", null));
        assertTrue(activity.isFinishing());

        // The same kind of prompt with updateMode 1 stores "cancel" for the negative button
        // instead.
        activity = prompt("{\"type\":3,\"param\":1,\"versionName\":\"2.1\",\"releaseNotes\":\"fixes\",\"updateMode\":1}").get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("cancel", answers().getString("last_action", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheSecondUpdateDialogRemindsLaterOnce() throws Exception {
        // A type 0 source brings up the second update dialog used for the back-key check.
        UpdateActivity activity = prompt("{\"type\":0,\"versionName\":\"3.0\",\"updateMode\":2}").get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The press alone does nothing; its release answers "later" and closes the prompt.
        assertTrue(dialog.isShowing());
        assertEquals(null, answers().getString("last_action", null));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("later", answers().getString("last_action", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePromptKeepsOneDialogUpAndIgnoresLateMessages() throws Exception {
        // Home and back: the choice dialog is not shown a second time.
        ActivityController<UpdateActivity> controller = prompt("{\"type\":3,\"param\":1,\"versionName\":\"2.0\",\"updateMode\":2}");
        int shown = showing();
        // Pausing and resuming must not raise the shown count.
        controller.pause().resume();
        assertEquals(shown, showing());

        // The second-update state told again replaces its dialog.
        controller = prompt("{\"type\":0,\"versionName\":\"3.0\",\"updateMode\":2}");
        shown = showing();
        // Telling state 0 again must replace its dialog, so the shown count stays the same.
        controller.get().onStateChanged(0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(shown, showing());

        // A message handled after the activity was collected does nothing.
        UpdateHandler handler = new UpdateHandler(controller.get());
        // With the activity reference cleared, handling message 2 with arg1 100 must simply
        // return; the test passes if nothing throws.
        handler.activityRef.clear();
        handler.handleMessage(handler.obtainMessage(2, 100, 0));
    }
}
