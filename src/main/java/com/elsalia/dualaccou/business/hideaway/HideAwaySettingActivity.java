/*
 * Settings screen for the calculator cover, with a switch row, a reset-password row and a
 * verification-email row. buildOptions must run before initViews, because the views read their
 * text, icon and click listener from optionItems by position. onResume reads the stored switch
 * flag; when it is on, the screen shows the enabled state and the two extra rows, and when it is
 * off the views are left as they are. Turning the cover on goes through the calculator setting
 * screen, and turning it off goes through resetSettingState.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.profile.LockHelper;
import com.elsalia.dualaccou.business.profile.ProfileItem;
import com.elsalia.dualaccou.business.profile.ProfileOptionItemView;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.client.local.LocalSettings;

import java.util.ArrayList;

public class HideAwaySettingActivity extends BaseActivity {
    static final String TAG = HideAwaySettingActivity.class.getSimpleName();
    private CommonToolbar toolbar;
    private ProfileOptionItemView switchOption;
    private ProfileOptionItemView resetOption;
    ProfileOptionItemView emailOption;
    private ArrayList<ProfileItem> optionItems;

    /**
     * These fields are package-visible, so other classes in this package can reach them.
     */
    AlertDialog dialog;
    EditText emailInput;
    Button confirmButton;

    private ImageView iconView;

    private TextView statusText;

    /**
     * Switches the launcher entry back by enabling the default alias and disabling the calculator
     * alias; DONT_KILL_APP keeps the running process alive during the change.
     */
    public static void disableCalculatorAlias() {
        PackageManager pm = PrivateApp.getApp().getPackageManager();
        pm.setComponentEnabledSetting(
                new ComponentName(
                        PrivateApp.getApp(), "com.elsalia.dualaccou.business.hideaway.Main-default"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(
                new ComponentName(
                        PrivateApp.getApp(), "com.elsalia.dualaccou.business.hideaway.Main-caculator"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * NEW_TASK lets callers start this screen from a non-activity context such as the application.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HideAwaySettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void buildOptions() {
        // Rebuilt on each call; initViews relies on the order fixed here.
        optionItems = new ArrayList<>();
        //enable switch
        ProfileItem switchItem = new ProfileItem();
        switchItem.text = getResources().getString(R.string.setting_calculator_switch);
        switchItem.checkBoxIconRes = R.drawable.acc_customized_chk_setting;//arrow check icon
        switchItem.clickListener = new SettingClickListener(this);
        optionItems.add(switchItem);

        ProfileItem passwordItem = new ProfileItem();
        passwordItem.text = getResources().getString(R.string.setting_reset_pass_text);
        passwordItem.clickListener = new PasswordSettingListener(this);
        optionItems.add(passwordItem);

        ProfileItem emailItem = new ProfileItem();
        emailItem.text = getResources().getString(R.string.email_verify);
        // The stored verification address is kept as the row's tag.
        emailItem.tag = LocalSettings.getInstance().getString("key_calcul_pass_email_verify");
        emailItem.clickListener = new EmailVerifyListener(this);
        optionItems.add(emailItem);
    }

    /**
     * Only the views and the lock are touched here; this method does not write the stored switch
     * flag.
     */
    final void resetSettingState() {
        switchOption.setArrowCheckBox(false);
        iconView.setImageResource(R.drawable.acc_enable_disable);
        statusText.setText(R.string.setting_calculator_open);
        resetOption.setVisibility(View.GONE);
        emailOption.setVisibility(View.GONE);
        LockHelper.clearLock(-1);
    }

    final void openCalculatorSetting() {
        // Passes a null mode, unlike the "modify_pass" mode used by the reset-code path.
        CalculatorSettingActivity.start(this, null);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_away_setting_activity);

        buildOptions();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fade animations are applied as this screen leaves the foreground.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override protected void onResume() {
        super.onResume();
        // Re-read on every resume, so changes made while the screen was paused show up.
        boolean switchOpen = LocalSettings.getInstance().getBoolean("key_calcul_switch_status");
        if (switchOpen) {
            switchOption.setArrowCheckBox(switchOpen);
            iconView.setImageResource(R.drawable.locker_enable_disable);
            statusText.setText(R.string.setting_calculator_close);
            String emailStr = LocalSettings.getInstance().getString("key_calcul_pass_email_verify");
            // The stored address is shown as the email row's description.
            emailOption.setOptDescribeText(emailStr);
            resetOption.setVisibility(View.VISIBLE);
            emailOption.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(R.string.setting_calculator);

        switchOption = (ProfileOptionItemView) findViewById(R.id.password_setting_option);
        // Row data is taken by position: 0 is the switch, 1 the reset password, 2 the email.
        switchOption.setArrowCheckBoxIcon(optionItems.get(0).checkBoxIconRes);
        switchOption.setText(optionItems.get(0).text);
        switchOption.setLineVisibility(true);
        switchOption.setProfileOnClickList(optionItems.get(0).clickListener);
        switchOption.showOptionDefaultMargin();
        switchOption.setOptionBackgroundResource(R.drawable.item_bg_selector);

        resetOption = (ProfileOptionItemView) findViewById(R.id.reset_password_option);
        resetOption.setLineVisibility(true);
        resetOption.setText(optionItems.get(1).text);
        resetOption.setProfileOnClickList(optionItems.get(1).clickListener);
        resetOption.showOptionDefaultMargin();
        resetOption.setOptionBackgroundResource(R.drawable.item_bg_selector);

        emailOption = (ProfileOptionItemView) findViewById(R.id.verify_email_switch_option);
        emailOption.setLineVisibility(true);
        emailOption.setText(optionItems.get(2).text);
        emailOption.setOptDescribeVisibility(true);
        emailOption.setOptionIconVisibility(false);
        emailOption.setProfileOnClickList(optionItems.get(2).clickListener);
        emailOption.showOptionDefaultMargin();
        emailOption.setOptionBackgroundResource(R.drawable.item_bg_selector);

        // Looked up last; onResume uses these views and only runs after onCreate, so they are set
        // by then.
        iconView = (ImageView) findViewById(R.id.icon_view);
        statusText = (TextView) findViewById(R.id.status_view);
    }


}
