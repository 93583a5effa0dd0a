/*
 * Runs the password setup flow. It reads a "from_id" extra to choose which fragment fills the
 * content container and how the step indicator looks, then reacts to step results that the
 * lock-pattern fragment reports through onToggle. onCreate has to init the views, then the
 * fragments, then setupProcessForSource, because switchFragment puts fragment fields into the
 * container and those fields must already exist. Depending on the source, a successful step 2
 * either closes the screen or, on the forgotten-password path, shows a dialog and stores lock
 * state 1 in LocalSettings.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.util.DialogUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;

public class PasswordSettingActivity extends BaseActivity implements ToggleListener {
    private LockPatternSettingFragment lockPatternFragment;
    private PasswordSettingProcessView processView;
    private FrameLayout container;
    private PasswordProtectFragment passwordProtectFragment;
    private CommonToolbar toolbar;
    private String fromId;
    private FragmentManager fragmentManager;

    /**
     * The extra is added only when non-empty, so a null or empty id leaves fromId null and
     * setupProcessForSource takes its default branch.
     */
    public static void start(Context context, String from_id) {
        Intent localIntent = new Intent(context, PasswordSettingActivity.class);
        if (!TextUtils.isEmpty(from_id)) {
            localIntent.putExtra("from_id", from_id);
        }
        context.startActivity(localIntent);
    }

    private void initFragments() {
        passwordProtectFragment = new PasswordProtectFragment();
        lockPatternFragment = new LockPatternSettingFragment();
    }

    /**
     * The protect source hides the indicator and shows fragment 0. The modify and forget sources
     * show the two-step indicator and fragment 1. Any other value, including null, keeps the
     * three-step indicator as inflated and shows fragment 1.
     */
    private void setupProcessForSource() {

        if ("password_protect_ques_id".equals(fromId)) {
            processView.setVisibility(View.GONE);
            switchFragment(0);
        } else if ("modify_pass_ques_id".equals(fromId)) {
            processView.setVisibility(View.VISIBLE);
            processView.setStepOneOnlyPassword();
            switchFragment(1);
        } else if ("forget_pass_ques_id".equals(fromId)) {
            processView.setVisibility(View.VISIBLE);
            processView.setStepOneOnlyPassword();
            switchFragment(1);
        } else {
            processView.setVisibility(View.VISIBLE);
            switchFragment(1);
        }
    }

    private void initViews() {
        processView = (PasswordSettingProcessView) findViewById(R.id.id_password_setting_process);
        container = (FrameLayout) findViewById(R.id.setting_content_fragment);
        toolbar = (CommonToolbar) findViewById(R.id.id_toolbar);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(R.string.applock_setting_title);
    }

    /**
     * The manager is fetched once and cached. replace drops whatever fragment the container held,
     * and any index other than 0 or 1 leaves the container unchanged.
     */
    public void switchFragment(int to) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction localFragmentTransaction = fragmentManager.beginTransaction();
        if (to == 0) {
            localFragmentTransaction.replace(R.id.setting_content_fragment, passwordProtectFragment);
            localFragmentTransaction.commit();
            LogUtils.debug("PasswordSettingActivity", "password protect setting");
        } else if (1 == to) {
            localFragmentTransaction.replace(R.id.setting_content_fragment, lockPatternFragment);
            localFragmentTransaction.commit();
            LogUtils.debug("PasswordSettingActivity", "password lock setting");
        }
    }

    @Override
    public boolean onToggle(int step, boolean succeeded) {
        if ("open_pass_ques_id".equals(fromId)) {
            if (!succeeded && lockPatternFragment != null) {
                String contentTip = getResources().getString(R.string.lockpattern_draw_password);
                lockPatternFragment.setContentTip(contentTip);
            }
            return false;
        } else if ("modify_pass_ques_id".equals(fromId)) {
            if (step == 2) {
                if (succeeded) {
                    finish();
                } else if (lockPatternFragment != null) {
                    lockPatternFragment.setContentTip(getResources().getString(R.string.lockpattern_draw_password));
                }
            } else {
                processView.setStepTwoOnlyPassword();
            }
            return true;
        } else if ("forget_pass_ques_id".equals(fromId)) {
            if (step == 2) {
                if (succeeded) {
                    showResetPasswordDialog();
                    // The lock state is written right after the dialog is requested, not when its
                    // button is pressed.
                    LocalSettings.getInstance().setLockState(1);
                } else if (lockPatternFragment != null) {
                    lockPatternFragment.setContentTip(getResources().getString(R.string.lockpattern_draw_password));
                }
            } else {
                processView.setStepTwoOnlyPassword();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * processView is set only in initViews, so the null check covers calls made before onCreate
     * has run.
     */
    public void showStepThree() {
        if (processView != null) {
            processView.setStepThree();
        }
    }

    public void showStepTwo() {
        if (processView != null) {
            processView.setStepTwo();
        }
    }

    /**
     * A title-less dialog with one button; PasswordSettingFinishListener gets this activity so it
     * can act on it when pressed.
     */
    public void showResetPasswordDialog() {
        DialogUtil.createSimpleDialog(this, null,
                getResources().getString(R.string.forget_pass_nextuse_dialog_message),
                getResources().getString(R.string.forget_pass_nextuse_dialog_button),
                new PasswordSettingFinishListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        // Must be read before setupProcessForSource and onToggle, which both branch on it.
        fromId = getIntent().getStringExtra("from_id");
        initViews();
        initFragments();
        setupProcessForSource();
        // Registers this activity as the onToggle callback; it must follow initFragments, which
        // creates lockPatternFragment.
        lockPatternFragment.setSettingPasswordListener(this);
    }
}
