/*
 * Runs the three-step setup for the calculator disguise and the password change that uses the same
 * screen. A CalculatorView in command mode collects the password, and PasswordSettingProcessView
 * shows which step is active. The calculator calls back into onPasswordEntered and then
 * onPasswordConfirmed. The "CALCUL_EXTRA" mode decides what happens after a confirmed entry: the
 * two modify modes store the new password hash and leave at once. With no mode, the password is
 * held in memory until the confirm button accepts an email address; then the hash, switch flag and
 * email are saved and the launcher alias is switched.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.home.HomeTabActivity;
import com.elsalia.dualaccou.business.profile.LockHelper;
import com.elsalia.dualaccou.business.profile.PasswordSettingProcessView;
import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.network.CryptoUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.List;

public class CalculatorSettingActivity extends BaseActivity implements PasswordInputListener, View.OnClickListener {

    private static final String TAG = CalculatorSettingActivity.class.getSimpleName();

    private CommonToolbar toolbar;
    /**
     * Plain new password, kept between a successful confirmation and the email step; assigned only
     * in the no-mode branch of onPasswordConfirmed, which is also what makes the email step layout
     * visible.
     */
    private String password;
    private String email;
    private CalculatorView calculatorView;
    private PasswordSettingProcessView passwordView;
    private RelativeLayout stepThreeLayout;
    private EditText emailInput;
    /**
     * Null when the activity was started without a mode, which selects the full setup flow rather
     * than a password change.
     */
    private String mode;
    Button confirmButton;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context; a null or empty mode adds
     * no extra, so getStringExtra later returns null.
     */
    public static void start(Context context, String mode) {
        Intent starter = new Intent(context, CalculatorSettingActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(mode)) {
            starter.putExtra("CALCUL_EXTRA", mode);
        }
        context.startActivity(starter);

    }

    private void initViews() {
        toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitle(R.string.hideaway_setting_title);
        calculatorView = (CalculatorView) findViewById(R.id.calculator_view);
        calculatorView.setTextMaxSize(10);
        // Must come before setInputPasswordListener: switching mode builds a new PasswordSetMode,
        // and the listener is attached to whichever calculator object exists at that moment.
        calculatorView.setCalculatorMode(CalculatorBase.Mode.COMMAND);
        calculatorView.setInputPasswordListener(this);
        passwordView = (PasswordSettingProcessView) findViewById(R.id.layout_password_setting);
        stepThreeLayout = (RelativeLayout) findViewById(R.id.step_layout);

        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        emailInput = (EditText) findViewById(R.id.email_input);
        emailInput.addTextChangedListener(new EmailWatcher(this));
        // Prefill prefers the email saved by an earlier setup; only when none is stored is the
        // first Google account email used, and with no accounts the field stays empty.
        email = LocalSettings.getInstance().getString("key_calcul_pass_email_verify");
        if (TextUtils.isEmpty(email)) {
            List<String> emails = AppUtil.getGoogleAccountEmails();
            if (!emails.isEmpty()) {
                email = emails.get(0);
                emailInput.setText(email);
            }
        } else {
            emailInput.setText(email);
        }
        mode = getIntent().getStringExtra("CALCUL_EXTRA");
        // Both modify modes skip the later steps, so the progress view shows only the password
        // part and the title changes.
        if ("modify_pass".equals(mode) || "setting_modify_pass".equals(mode)) {
            passwordView.setStepOneOnlyPassword();
            toolbar.setNavigationTitle(getResources().getString(R.string.setting_hidden_modify_pass));
        }
    }

    /**
     * Disables one launcher alias and enables the other so the home screen entry changes; both
     * names must match components declared by this package, and DONT_KILL_APP keeps the running
     * process alive during the switch.
     */
    private void switchLauncherIcon() {
        PackageManager pm = getApplicationContext().getPackageManager();

        pm.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.elsalia.dualaccou.business.hideaway.Main-default"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.elsalia.dualaccou.business.hideaway.Main-caculator"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_setting);
        initViews();
    }

    @Override
    public void onPasswordEntered(String passwd, boolean isSuccess) {
        calculatorView.setShowTipText(getResources().getString(R.string.calculat_confirm_tip));
        passwordView.setStepTwo();
    }

    @Override
    public void onPasswordConfirmed(String passwd, boolean isSuccess) {
        // A mismatch restarts from step one with an error tip; nothing is stored.
        if (!isSuccess) {
            calculatorView.setShowTipText(getResources().getString(R.string.calculat_after_error_show_tip));
            passwordView.setStepOne();
        } else {
            // The stored value is the MD5 of the password with "=" appended, the same form written
            // by the setting branch and by onClick, so any check against "key_calcul_passw" must
            // hash the same way.
            if ("modify_pass".equals(mode)) {
                Toast.makeText(this, getResources().getString(R.string.calculate_status_password_modify_success), Toast.LENGTH_SHORT).show();
                LocalSettings.getInstance().putString("key_calcul_passw", CryptoUtils.md5(passwd + "="));
                startActivity(new Intent(this, HomeTabActivity.class));
                finish();
            } else if ("setting_modify_pass".equals(mode)) {
                Toast.makeText(this, getResources().getString(R.string.calculate_status_password_modify_success), Toast.LENGTH_SHORT).show();
                LocalSettings.getInstance().putString("key_calcul_passw", CryptoUtils.md5(passwd + "="));
                AnalyticsHelper.logEvent(this, "coversetting", "changepasd");
                finish();
            } else {
                // New setup: hide the keypad, reveal the email layout and keep the password until
                // the email is confirmed.
                passwordView.setStepThree();
                calculatorView.setVisibility(View.GONE);
                stepThreeLayout.setVisibility(View.VISIBLE);
                password = passwd;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button: {
                // Empty or malformed input only logs and returns, leaving the user on the email
                // step.
                String input = String.valueOf(emailInput.getText()).trim();
                if (TextUtils.isEmpty(input)) {
                    LogUtils.log(TAG, "Email is null!");
                    return;
                }
                // Requires a local part of letters and digits optionally joined by single
                // separators, and a dotted domain whose last label is two or more letters; input
                // without a dot after the @ is rejected.
                if (!input.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
                    LogUtils.log(TAG, "Illegal Email!");
                    return;
                }
                LogUtils.log(TAG, "Email:" + input);
                email = input;
                // Hash and switch flag are written before the launcher alias changes, so the
                // disguised entry point finds a password already stored.
                LocalSettings.getInstance().putString("key_calcul_passw", CryptoUtils.md5(password + "="));
                LocalSettings.getInstance().putBoolean("key_calcul_switch_status", true);
                switchLauncherIcon();
                AnalyticsHelper.logEvent(this, "coversetting", "open");
                if (!TextUtils.isEmpty(email)) {
                    LocalSettings.getInstance().putString("key_calcul_pass_email_verify", email);
                }
                LockHelper.clearLock(0);
                finish();
                break;
            }
        }
    }

}
