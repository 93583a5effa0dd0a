/*
 * Exercises the hideaway feature through its screens: setting a calculator code and a recovery
 * email, which swaps the launcher alias from default to calculator; the calculator's arithmetic;
 * opening and unlocking the app with the code; mailing and redeeming a time-limited reset code;
 * and resetting all app data. Tests share state through the LocalSettings singleton and the
 * package manager's component settings. hideawayOn writes the settings a finished setup leaves.
 * type presses calculator keys by view id, so each test drives the screens as a user would.
 */
package com.elsalia.dualaccou.business.hideaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.home.HomeTabActivity;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.network.CryptoUtils;
import com.elsalia.dualaccou.standin.ResetMailServer;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class HideawayTest {
    /**
     * While hideaway is on, the calculator alias is expected enabled and this one disabled.
     * Turning it off reverses the two.
     */
    private static final String ALIAS_DEFAULT = "com.elsalia.dualaccou.business.hideaway.Main-default";
    private static final String ALIAS_CALC = "com.elsalia.dualaccou.business.hideaway.Main-caculator";

    private Application app;
    private LocalSettings settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = LocalSettings.getInstance();
    }

    /** Presses the calculator keys named by the characters ('*' and '/' are × and ÷). */
    private static void type(Activity activity, String keys) {
        // Each character presses exactly one key, in order.
        for (char k : keys.toCharArray()) {
            int id;
            switch (k) {
                case '+': id = R.id.jsq_key_add; break;
                case '-': id = R.id.jsq_key_minus; break;
                case '*': id = R.id.jsq_key_multiply; break;
                case '/': id = R.id.jsq_key_divide; break;
                case '=': id = R.id.jsq_key_equals; break;
                case '.': id = R.id.jsq_key_origin; break;
                case 'C': id = R.id.jsq_key_c; break;
                // Any other character is read as a digit and indexes this table by k - '0'. For
                // example, '7' - '0' = 7 selects jsq_key_7. A letter other than C falls outside 0
                // to 9 and throws.
                default: id = new int[]{R.id.jsq_key_0, R.id.jsq_key_1, R.id.jsq_key_2, R.id.jsq_key_3,
                        R.id.jsq_key_4, R.id.jsq_key_5, R.id.jsq_key_6, R.id.jsq_key_7, R.id.jsq_key_8,
                        R.id.jsq_key_9}[k - '0'];
            }
            // performClick runs the key's click listener at once, so the display is up to date
            // before the next key.
            activity.findViewById(id).performClick();
        }
    }

    private int aliasState(String alias) {
        // Returns a PackageManager COMPONENT_ENABLED_STATE constant. DEFAULT means the app never
        // set this alias.
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, alias));
    }

    private void hideawayOn(String code, String email) {
        // Stores the md5 of the code followed by =, because codes are typed ending with the equals
        // key. Code 1357 is stored as md5 of "1357=".
        settings.putString("key_calcul_passw", CryptoUtils.md5(code + "="));
        // The switch flag and the email complete the state a finished setup leaves.
        settings.putBoolean("key_calcul_switch_status", true);
        settings.putString("key_calcul_pass_email_verify", email);
    }

    private PrivateMeCaculatorActivity calculator(Intent intent) {
        // setup runs create, start and resume, so the key listeners are live when the test types.
        return Robolectric.buildActivity(PrivateMeCaculatorActivity.class, intent).setup().get();
    }

    @Test
    public void setCodeAndEmailTurnsTheLauncherIntoTheCalculator() {
        ActivityController<HideAwaySettingActivity> hideaway =
                Robolectric.buildActivity(HideAwaySettingActivity.class).setup();
        // With hideaway off, the password option opens the code setting screen instead of changing
        // anything.
        hideaway.get().findViewById(R.id.password_setting_option).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CalculatorSettingActivity.class.getName(), next.getComponent().getClassName());

        CalculatorSettingActivity setting =
                Robolectric.buildActivity(CalculatorSettingActivity.class, next).setup().get();
        // The code is entered twice, the second time as confirmation. Only a matching pair reveals
        // the email step.
        type(setting, "1357=");
        type(setting, "1357=");
        assertEquals(View.VISIBLE, setting.findViewById(R.id.step_layout).getVisibility());
        ((EditText) setting.findViewById(R.id.email_input)).setText("me@mail.example");
        // Confirming with a valid email stores the hashed code and swaps the launcher aliases.
        setting.findViewById(R.id.confirm_button).performClick();

        assertTrue(setting.isFinishing());
        // Only the hash is kept: md5 of the keys as typed, including the final =.
        assertEquals(CryptoUtils.md5("1357="), settings.getString("key_calcul_passw"));
        assertTrue(settings.getBoolean("key_calcul_switch_status"));
        assertEquals("me@mail.example", settings.getString("key_calcul_pass_email_verify"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(ALIAS_CALC));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(ALIAS_DEFAULT));
        // Querying launcher activities for this package alone shows that the calculator is now the
        // only launcher entry.
        List<ResolveInfo> launcher = app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        assertEquals(1, launcher.size());
        assertEquals(ALIAS_CALC, launcher.get(0).activityInfo.name);

        // The options that need a set code show once the settings screen resumes with the switch
        // on.
        hideaway.pause().resume();
        assertEquals(View.VISIBLE, hideaway.get().findViewById(R.id.verify_email_switch_option).getVisibility());
        assertEquals(View.VISIBLE, hideaway.get().findViewById(R.id.reset_password_option).getVisibility());
    }

    @Test
    public void hideawaySettingsChangeTheEmailAndTurnOff() {
        hideawayOn("1357", "me@mail.example");
        HideAwaySettingActivity hideaway = Robolectric.buildActivity(HideAwaySettingActivity.class).setup().get();
        View emailRow = hideaway.findViewById(R.id.verify_email_switch_option);
        emailRow.performClick();
        // The latest dialog is the email dialog that the row click just opened, prefilled with the
        // stored address.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.email_verify_input);
        assertEquals("me@mail.example", input.getText().toString());
        // A blank address disables the positive button, so a single space cannot be saved.
        input.setText(" ");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        input.setText("new@mail.example");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted before the saved email and the row
        // text are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new@mail.example", settings.getString("key_calcul_pass_email_verify"));
        assertEquals("new@mail.example", ((TextView) emailRow.findViewById(R.id.opt_describe)).getText().toString());

        // With hideaway on, the same option turns it off: the code is removed, the email row hides
        // and the aliases swap back.
        hideaway.findViewById(R.id.password_setting_option).performClick();
        assertFalse(settings.getBoolean("key_calcul_switch_status"));
        assertNull(settings.getString("key_calcul_passw"));
        assertEquals(View.GONE, emailRow.getVisibility());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(ALIAS_DEFAULT));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(ALIAS_CALC));
    }

    @Test
    public void setCodeRejectsMismatchedCodesAndBadEmail() {
        CalculatorSettingActivity setting = Robolectric.buildActivity(CalculatorSettingActivity.class,
                new Intent(app, CalculatorSettingActivity.class)).setup().get();
        type(setting, "1357=");
        // A confirmation that differs from the first entry shows the error tip and keeps the email
        // step hidden.
        type(setting, "1358=");
        assertEquals(setting.getString(R.string.calculat_after_error_show_tip),
                ((TextView) setting.findViewById(R.id.tv_show_tip)).getText().toString());
        assertEquals(View.GONE, setting.findViewById(R.id.step_layout).getVisibility());

        // C clears the display, and the setup starts over with a new pair of matching entries.
        type(setting, "C2468=");
        type(setting, "2468=");
        ((EditText) setting.findViewById(R.id.email_input)).setText("not an email");
        setting.findViewById(R.id.confirm_button).performClick();
        // An invalid email keeps the screen open and stores no code. The calculator alias stays
        // DEFAULT because it was never set.
        assertFalse(setting.isFinishing());
        assertNull(settings.getString("key_calcul_passw"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, aliasState(ALIAS_CALC));
    }

    @Test
    public void calculatorDoesArithmetic() {
        PrivateMeCaculatorActivity calc = calculator(new Intent());
        TextView display = (TextView) calc.findViewById(R.id.tv_input);
        type(calc, "12+3=");
        // Results of an operation show as a double, so 12+3 reads 15.0.
        assertEquals("15.0", display.getText().toString());
        type(calc, "C6*7=");
        assertEquals("42.0", display.getText().toString());
        // after a clear, no operator is left over from the last sum
        type(calc, "C7=");
        // A lone number followed by = is echoed as typed, 7 rather than 7.0, which shows no
        // operator survived the clear.
        assertEquals("7", display.getText().toString());
        type(calc, "C9-4/5=");
        // Operators apply left to right as typed: (9-4)/5 = 1.0, not 9-0.8.
        assertEquals("1.0", display.getText().toString());
        type(calc, "C8/0=");
        // Division by zero leaves the expression on the display instead of a result.
        assertEquals("8÷0", display.getText().toString());
        // a result of -1 is a number like any other
        type(calc, "C2-3+5=");
        // 2-3 gives -1.0, then -1.0+5 gives 4.0.
        assertEquals("4.0", display.getText().toString());
        type(calc, "C");
        assertEquals("", display.getText().toString());
    }

    @Test
    public void codeOpensTheAppAndUnlocks() {
        hideawayOn("1357", "me@mail.example");
        PrivateMeCaculatorActivity disguise = calculator(new Intent());
        // The right code typed into the launcher calculator finishes it and starts
        // HomeTabActivity.
        type(disguise, "1357=");
        assertTrue(disguise.isFinishing());
        assertEquals(HomeTabActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the lock pending, any screen of the app that resumes opens the calculator as a lock.
        settings.setLockState(1);
        Robolectric.buildActivity(HideAwaySettingActivity.class).setup();
        Intent asLock = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivateMeCaculatorActivity.class.getName(), asLock.getComponent().getClassName());
        // Built from the intent the lock path sent. The right code here only finishes the
        // calculator and sets the lock status to 0, without starting Home again.
        PrivateMeCaculatorActivity lock = calculator(asLock);
        type(lock, "1357=");
        assertTrue(lock.isFinishing());
        assertEquals(0, settings.getLockStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongCodeStaysACalculator() {
        hideawayOn("1357", "me@mail.example");
        settings.setLockState(1);
        PrivateMeCaculatorActivity lock = calculator(new Intent().putExtra("calcul_extra", "id_lock"));
        type(lock, "1358=");
        // No = is typed, so these digits are not checked as a code. They append to the display
        // after the rejected entry.
        type(lock, "1357");
        assertFalse(lock.isFinishing());
        assertEquals(1, settings.getLockStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The wrong code stays on the display, and the next digits join it as one number.
        assertEquals("13581357", ((TextView) lock.findViewById(R.id.tv_input)).getText().toString());
    }

    @Test
    public void forgotCodeMailsAResetCodeThatLetsTheUserSetANewOne() throws Exception {
        hideawayOn("1357", "me@mail.example");
        ResetMailServer server = new ResetMailServer(null);
        // setProperty returns the old value, which finally puts back.
        String previousUrl = System.setProperty("reset_mail_url", server.getUrl());
        try {
            PrivateMeCaculatorActivity calc = calculator(new Intent());
            // A leading = followed by 1234= is the sequence that asks for a reset mail to the
            // stored address.
            type(calc, "=1234=");
            // The mail is sent in the background, so this polls for up to 10 s (100 tries of 100
            // ms).
            for (int i = 0; i < 100 && server.getMails().isEmpty(); i++) {
                Thread.sleep(100);
            }
            JSONObject mail = server.getMails().get(0);
            assertEquals("me@mail.example", mail.getString("sendto"));
            String code = mail.getString("code");
            // The reset code is four digits plus =, the same form as a typed entry, and settings
            // keep it as plain text.
            assertTrue(code.matches("[0-9]{4}="));
            assertEquals(code, settings.getString("key_cacul_reset_pass_random_num"));
            // Asking again while the code is valid keeps the same code.
            type(calc, "C=1234=");
            assertEquals(code, settings.getString("key_cacul_reset_pass_random_num"));

            // Typing the code with its own = redeems it: the setting screen opens in modify_pass
            // mode, and the stored code is cleared so it works once.
            type(calc, "C" + code);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(CalculatorSettingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("modify_pass", next.getStringExtra("CALCUL_EXTRA"));
            assertNull(settings.getString("key_cacul_reset_pass_random_num"));

            CalculatorSettingActivity change = Robolectric.buildActivity(CalculatorSettingActivity.class, next).setup().get();
            // Entering the new code twice saves its hash and starts Home directly.
            type(change, "2468=");
            type(change, "2468=");
            assertEquals(CryptoUtils.md5("2468="), settings.getString("key_calcul_passw"));
            assertEquals(HomeTabActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setProperty("reset_mail_url", previousUrl);
            server.stop();
        }
    }

    @Test
    public void expiredResetCodeIsClearedAndOpensNothing() {
        hideawayOn("1357", "me@mail.example");
        settings.putString("key_cacul_reset_pass_random_num", "4821=");
        // This sets the code's time 31 minutes back (31 * 60 * 1000 = 1,860,000 ms). The test
        // expects that age to be past the code's validity, so the code opens nothing and is
        // cleared.
        settings.putLong("key_calcul_randow_num_valid_time", System.currentTimeMillis() - 31 * 60 * 1000L);
        PrivateMeCaculatorActivity calc = calculator(new Intent());
        type(calc, "4821=");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(settings.getString("key_cacul_reset_pass_random_num"));
    }

    @Test
    public void resetAppClearsDataAndRestoresTheDefaultLauncher() throws Exception {
        hideawayOn("1357", "me@mail.example");
        // The launcher is put in the hidden state first, so the reset can be seen restoring it.
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, ALIAS_CALC),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, ALIAS_DEFAULT),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // An empty file in the files directory stands for app data that the reset must delete.
        File marker = new File(app.getFilesDir(), "marker");
        new FileOutputStream(marker).close();

        // Cancel leaves everything as it is.
        ActivityController<SettingManageActivity> cancelled = Robolectric.buildActivity(SettingManageActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button closes the screen and leaves the aliases and the marker as they
        // were.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.get().isFinishing());
        cancelled.destroy();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(ALIAS_CALC));
        assertTrue(marker.exists());

        ActivityController<SettingManageActivity> reset = Robolectric.buildActivity(SettingManageActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted before the screen state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reset.get().isFinishing());
        reset.destroy();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(ALIAS_DEFAULT));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(ALIAS_CALC));
        // Data is deleted off the main thread, so this polls for up to 5 s (50 tries of 100 ms).
        for (int i = 0; i < 50 && marker.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(marker.exists());
        // The app ends a second later; it must do so here, not in the next test's screens.
        Field field = TaskExecutor.class.getDeclaredField("asyncPool");
        field.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
        // Waits until the async pool has completed every task it accepted, which includes the
        // delayed process kill.
        for (int i = 0; i < 50 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            Thread.sleep(100);
        }
        // ShadowProcess records the kill request instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
