/*
 * Exercises the gesture lock under Robolectric: setting a pattern, unlocking with it, resetting a
 * forgotten pattern through the security question, switching the lock off and on, and locking
 * again after the app is left. All state is shared through the LocalSettings singleton. It holds
 * the MD5 of the pattern's cell digits, the on/off switch, the question entry and the lock status,
 * which the assertions read as 1 for locked and 0 for unlocked. Patterns are drawn with
 * ProfileTestSupport.draw, so cells 0,1,2,5 are stored as the MD5 of "0125".
 */
package com.elsalia.dualaccou.business.profile;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.hideaway.SettingManageActivity;
import com.elsalia.dualaccou.business.pstep.ActivityChangeReceiver;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.network.CryptoUtils;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileLockTest {

    private Application app;
    /**
     * The same singleton store the activities read and write, so values put here steer the screens
     * and their writes can be asserted.
     */
    private LocalSettings settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = LocalSettings.getInstance();
        // Empties the started-activity queue, so each test reads only the starts it caused.
        drainStartedActivities();
    }

    private void drainStartedActivities() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop starts made while the app came up
        }
    }

    private void lockWithPattern(String encoded) throws Exception {
        // Sets up a locked app without going through the setting screen: for cells 0,1,2,5 the
        // stored value is md5("0125"), and the switch is turned on beside it.
        settings.putString("key_lock_password_md5", CryptoUtils.md5(encoded));
        settings.putBoolean("key_lock_switch", true);
    }

    private PasswordSettingActivity startPasswordSetting(String fromId) {
        // from_id selects the screen's flow; these tests pass open_pass_ques_id and
        // forget_pass_ques_id.
        Intent intent = new Intent(app, PasswordSettingActivity.class).putExtra("from_id", fromId);
        PasswordSettingActivity activity = Robolectric.buildActivity(PasswordSettingActivity.class, intent).setup().get();
        // Runs tasks posted during setup before any drawing starts.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void setPatternTwiceThenPickQuestionAndAnswer() throws Exception {
        PasswordSettingActivity activity = startPasswordSetting("open_pass_ques_id");
        LockPatternView pattern = (LockPatternView) activity.findViewById(R.id.password_pattern_set);
        TextView tip = (TextView) activity.findViewById(R.id.lock_setting_tip);

        ProfileTestSupport.draw(pattern, 0, 1, 2);
        // A three-cell pattern is rejected: the tip still asks for a drawing, while the four-cell
        // one below is accepted.
        assertEquals(app.getString(R.string.lockpattern_draw_password), tip.getText().toString());
        ProfileTestSupport.draw(pattern, 0, 1, 2, 5);
        assertEquals(app.getString(R.string.gesture_lock_ensure_password_tip), tip.getText().toString());
        // The first valid drawing only moves on to the confirm tip; the switch stays off until the
        // drawing is repeated.
        assertFalse(settings.getBoolean("key_lock_switch"));
        ProfileTestSupport.draw(pattern, 0, 1, 2, 5);
        shadowOf(getMainLooper()).idle();

        // The matching second drawing stores md5("0125") and turns the lock on.
        assertEquals(CryptoUtils.md5("0125"), settings.getString("key_lock_password_md5"));
        assertTrue(settings.getBoolean("key_lock_switch"));

        // step three: the security question
        activity.findViewById(R.id.question_edit).performClick();
        // The question field opens a popup; picking question_2 fills the field with entry 2 of the
        // question array.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.question_2).performClick();
        String[] questions = app.getResources().getStringArray(R.array.trace_folder_array);
        assertEquals(questions[2], ((TextView) activity.findViewById(R.id.question_edit)).getText().toString());
        ((EditText) activity.findViewById(R.id.answer_password)).setText(" blue ");
        activity.findViewById(R.id.confirm_button).performClick();

        // The answer is trimmed and stored after the question index as "index:answer", so " blue "
        // under question 2 becomes "2:blue".
        assertEquals("2:blue", settings.getString("key_question_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmingAnEmptyAnswerReportsTheLockAlone() {
        // This test passes password_protect_ques_id as from_id.
        Intent intent = new Intent(app, PasswordSettingActivity.class).putExtra("from_id", "password_protect_ques_id");
        ActivityController<PasswordSettingActivity> controller =
                Robolectric.buildActivity(PasswordSettingActivity.class, intent).setup();
        controller.get().findViewById(R.id.confirm_button).performClick();
        // The screen is torn down after confirming with no answer: nothing is stored as the
        // question entry and the lockonly event is reported.
        controller.pause().stop().destroy();
        assertNull(settings.getString("key_question_id"));
        assertTrue(StatService.getEvents().contains("applock/lockonly"));
    }

    @Test
    public void secondDrawingThatDiffersStoresNothing() {
        PasswordSettingActivity activity = startPasswordSetting("open_pass_ques_id");
        LockPatternView pattern = (LockPatternView) activity.findViewById(R.id.password_pattern_set);
        ProfileTestSupport.draw(pattern, 0, 1, 2, 5);
        // The second drawing (0124) differs from the first (0125), so neither the hash nor the
        // switch is written.
        ProfileTestSupport.draw(pattern, 0, 1, 2, 4);
        assertFalse(settings.getBoolean("key_lock_switch"));
        assertTrue(android.text.TextUtils.isEmpty(settings.getString("key_lock_password_md5")));
    }

    @Test
    public void lockScreenOpensOnlyForTheRightPattern() throws Exception {
        lockWithPattern("0125");
        // Marks the app as locked, so the lock screen expects the pattern.
        settings.setLockState(1);
        GestureLockActivity activity = Robolectric.buildActivity(GestureLockActivity.class).setup().get();
        LockPatternView pattern = (LockPatternView) activity.findViewById(R.id.lock_patterview_finger);
        TextView tip = (TextView) activity.findViewById(R.id.forget_password_text);

        ProfileTestSupport.draw(pattern, 0, 3, 6, 7);
        assertEquals(app.getString(R.string.point_gesture_lock_retry), tip.getText().toString());
        assertFalse(activity.isFinishing());
        // A wrong pattern shows the retry tip, keeps the screen open and leaves the status at
        // locked.
        assertEquals(1, settings.getLockStatus());

        ProfileTestSupport.draw(pattern, 0, 1, 2, 5);
        assertTrue(activity.isFinishing());
        // The stored pattern finishes the screen and sets the status to unlocked.
        assertEquals(0, settings.getLockStatus());
    }

    @Test
    public void forgotPatternAsksTheQuestionThenSetsANewPattern() throws Exception {
        lockWithPattern("0125");
        // Question 1 with the answer blue, in the index:answer form.
        settings.putString("key_question_id", "1:blue");
        settings.setLockState(1);
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class).setup().get();
        View forget = lock.findViewById(R.id.tv_forget_password);
        // With a question stored, the forget link is shown.
        assertEquals(View.VISIBLE, forget.getVisibility());

        forget.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] questions = app.getResources().getStringArray(R.array.trace_folder_array);
        // The dialog shows entry 1 of the question array, taken from the stored index.
        assertEquals(questions[1], ((TextView) dialog.findViewById(R.id.question_and_answer_edit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.answer)).setText("red");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A wrong answer closes the dialog and starts nothing.
        assertNull(shadowOf(lock).getNextStartedActivity());

        forget.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.answer)).setText("blue");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(PasswordSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("forget_pass_ques_id", next.getStringExtra("from_id"));
        // The right answer opens the setting screen in forget mode and clears the lock status.
        assertEquals(0, settings.getLockStatus());

        // The started intent is only recorded, so the screen is built here with the same from_id.
        PasswordSettingActivity reset = startPasswordSetting("forget_pass_ques_id");
        LockPatternView pattern = (LockPatternView) reset.findViewById(R.id.password_pattern_set);
        ProfileTestSupport.draw(pattern, 6, 7, 8, 5);
        ProfileTestSupport.draw(pattern, 6, 7, 8, 5);
        assertEquals(CryptoUtils.md5("6785"), settings.getString("key_lock_password_md5"));
        // Two matching drawings replace the hash with md5("6785") and set the status back to
        // locked.
        assertEquals(1, settings.getLockStatus());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button of the completion dialog finishes the screen.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void lockSwitchTurnsTheLockOffAndOn() throws Exception {
        lockWithPattern("0125");
        ActivityController<LockSettingActivity> controller = Robolectric.buildActivity(LockSettingActivity.class).setup();
        LockSettingActivity activity = controller.get();
        ProfileOptionItemView lockSwitch = (ProfileOptionItemView) activity.findViewById(R.id.appLock_switch);
        assertTrue(lockSwitch.getArrowCheckBoxStatus());
        // With the lock on, the switch's box is checked and the password row is enabled.
        assertTrue(activity.findViewById(R.id.appLock_password).isEnabled());

        lockSwitch.performClick();
        assertFalse(settings.getBoolean("key_lock_switch"));
        // Switching off clears the hash to an empty string, not null, and disables the password
        // row.
        assertEquals("", settings.getString("key_lock_password_md5"));
        assertFalse(lockSwitch.getArrowCheckBoxStatus());
        assertFalse(activity.findViewById(R.id.appLock_password).isEnabled());

        lockSwitch.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordSettingActivity.class.getName(), next.getComponent().getClassName());
        // Switching on again does not bring back the old pattern; it sends the user to set a new
        // one.
        assertEquals("open_pass_ques_id", next.getStringExtra("from_id"));
    }

    @Test
    public void leavingTheAppAndComingBackAsksForThePattern() throws Exception {
        lockWithPattern("0125");
        ActivityController<LockSettingActivity> controller = Robolectric.buildActivity(LockSettingActivity.class).setup();
        // Opening the settings while the app is in front starts no lock screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        controller.pause().stop();
        new ActivityChangeReceiver().onReceive(app,
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The home-key broadcast arrives while the screen is stopped; restarting the screen then
        // starts the lock screen.
        controller.restart().resume();

        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(GestureLockActivity.class.getName(), lock.getComponent().getClassName());
    }

    @Test
    public void resetAppDataAsksForTheStoredPattern() throws Exception {
        lockWithPattern("0125");
        Robolectric.buildActivity(SettingManageActivity.class).setup();
        // With a lock set, opening app-data management starts the lock screen.
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(GestureLockActivity.class.getName(), lock.getComponent().getClassName());
    }
}
