/*
 * Shows the app lock settings screen with three rows: the lock switch, change password, and the
 * security question. createOptionItems builds the rows and initViews wires them by index, so
 * onCreate must call them in that order. onResume reads key_lock_switch each time the screen
 * returns, which picks up a switch turned on by the pattern setup in PasswordSettingActivity. It
 * enables the last two rows only when the lock is on. The package-visible methods either disable
 * those rows or start PasswordSettingActivity with a different mode string.
 */
package com.elsalia.dualaccou.business.profile;

import android.os.Bundle;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class LockSettingActivity extends BaseActivity {

    private CommonToolbar toolbar;
    private List<ProfileItem> optionItems;
    private ProfileOptionItemView lockSwitchItem;
    private ProfileOptionItemView changePasswordItem;
    private ProfileOptionItemView protectQuestionItem;

    /**
     * Greys out and disables the two dependent rows at once, then calls LockHelper.clearLock(-1).
     * Unlike onResume, it does not read key_lock_switch.
     */
    final void disableLockOptions() {
        AnalyticsHelper.logEvent(this, "applock", "close");
        changePasswordItem.setEnabled(false);
        protectQuestionItem.setEnabled(false);
        changePasswordItem.setTextColor(R.color.black_60);
        protectQuestionItem.setTextColor(R.color.black_60);
        LockHelper.clearLock(-1);
    }

    /**
     * Starts PasswordSettingActivity in modify_pass_ques_id mode and logs an applock/changepass
     * event.
     */
    final void changePassword() {
        AnalyticsHelper.logEvent(this, "applock", "changepass");
        PasswordSettingActivity.start(this, "modify_pass_ques_id");
    }

    private void initViews() {
        toolbar = (CommonToolbar) findViewById(R.id.cobra_appLock_toolbar);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(R.string.cobra_applock);
        boolean openLock;
        lockSwitchItem = (ProfileOptionItemView) findViewById(R.id.appLock_switch);
        changePasswordItem = (ProfileOptionItemView) findViewById(R.id.appLock_password);
        protectQuestionItem = (ProfileOptionItemView) findViewById(R.id.appLock_protected_question);
        // Only the switch row gets a checkbox icon, describe text and a checked-change listener.
        lockSwitchItem.setProfileOnClickList(optionItems.get(0).clickListener);
        lockSwitchItem.setIcon(optionItems.get(0).iconRes);
        lockSwitchItem.setText(optionItems.get(0).text);
        lockSwitchItem.setArrowCheckBoxIcon(optionItems.get(0).checkBoxIconRes);
        lockSwitchItem.setLineVisibility(true);
        lockSwitchItem.setOptionIconVisibility(false);
        lockSwitchItem.setOptDescribeVisibility(true);
        lockSwitchItem.setOptDescribeText(optionItems.get(0).tag);
        lockSwitchItem.setItemCheckedChangeListener(new LockSwitchListener(this));

        // Reads the persisted switch for the initial checkbox state. onResume repeats the read so
        // the checkbox also reflects changes made on other screens.
        openLock = LocalSettings.getInstance().getBoolean("key_lock_switch");
        lockSwitchItem.setArrowCheckBox(openLock);

        changePasswordItem.setProfileOnClickList(optionItems.get(1).clickListener);
        changePasswordItem.setIcon(optionItems.get(1).iconRes);
        changePasswordItem.setText(optionItems.get(1).text);
        changePasswordItem.setLineVisibility(true);
        changePasswordItem.setOptionIconVisibility(false);

        protectQuestionItem.setProfileOnClickList(optionItems.get(2).clickListener);
        protectQuestionItem.setIcon(optionItems.get(2).iconRes);
        protectQuestionItem.setText(optionItems.get(2).text);
        protectQuestionItem.setLineVisibility(true);
        protectQuestionItem.setOptionIconVisibility(false);
        // The pattern view is only a disabled preview, drawn with the default button background.
        findViewById(R.id.gesture_password_layout).setEnabled(false);
        LockPatternView lockPatternView = (LockPatternView) findViewById(R.id.gesture_password_layout);
        lockPatternView.setNormalChildViewBg(R.drawable.cobra_gesture_password_btn_default);
    }

    /**
     * Starts PasswordSettingActivity in open_pass_ques_id mode and logs no event.
     */
    final void openPassQuestion() {
        PasswordSettingActivity.start(this, "open_pass_ques_id");
    }

    /**
     * Starts PasswordSettingActivity in password_protect_ques_id mode and logs an applock/qa
     * event.
     */
    final void protectQuestion() {
        PasswordSettingActivity.start(this, "password_protect_ques_id");
        AnalyticsHelper.logEvent(this, "applock", "qa");
    }

    /**
     * Replaces optionItems each call. The order (switch, password, question) matches the indexes
     * initViews reads. Only the first entry has a tag and a checkbox icon, and none of the three
     * assigns iconRes.
     */
    public void createOptionItems() {
        optionItems = new ArrayList<>();
        ProfileItem profileItem = new ProfileItem();
        profileItem.text = getResources().getString(R.string.applock_switch);
        profileItem.checkBoxIconRes = R.drawable.profile_theme_switch;
        profileItem.tag = getResources().getString(R.string.applock_switch_content);
        profileItem.clickListener = new LockItemClickListener(this);
        optionItems.add(profileItem);

        profileItem = new ProfileItem();
        profileItem.text = getResources().getString(R.string.applock_password);
        profileItem.clickListener = new LockChangePasswordListener(this);
        optionItems.add(profileItem);

        profileItem = new ProfileItem();
        profileItem.text = getResources().getString(R.string.applock_select_question);
        profileItem.clickListener = new LockProtectQuestionListener(this);
        optionItems.add(profileItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appock_setting);
        createOptionItems();
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks key_lock_switch on every resume. True enables both rows with black_87 text;
        // false disables them with black_60 text.
        boolean openLock = LocalSettings.getInstance().getBoolean("key_lock_switch");
        lockSwitchItem.setArrowCheckBox(openLock);
        if (openLock) {
            changePasswordItem.setEnabled(true);
            protectQuestionItem.setEnabled(true);
            changePasswordItem.setTextColor(R.color.black_87);
            protectQuestionItem.setTextColor(R.color.black_87);
        } else {
            changePasswordItem.setEnabled(false);
            protectQuestionItem.setEnabled(false);
            changePasswordItem.setTextColor(R.color.black_60);
            protectQuestionItem.setTextColor(R.color.black_60);
        }
    }
}
