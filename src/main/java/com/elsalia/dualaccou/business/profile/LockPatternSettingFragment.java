/*
 * Runs the two-step pattern setup. The first pattern is encoded and kept, the second must encode
 * to the same string, and then its MD5 is stored as the lock password and the lock switch is
 * turned on. onPatternDetected posts LockPatternSettingRunnable with a 300 ms delay. step tracks
 * which drawing is expected. settingListener must be set through setSettingPasswordListener before
 * any pattern is handled; it is told of each step's success or failure, and when it returns false
 * the fragment moves PasswordSettingActivity along itself.
 */
package com.elsalia.dualaccou.business.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseFragment;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.network.CryptoUtils;

import java.util.List;

public class LockPatternSettingFragment extends BaseFragment implements PatternLockListener {

    public static final String TAG = "LockPatternSettingFragment";
    private TextView tipTextView;
    private String firstPattern;
    private String secondPattern;
    private LockPatternView patternView;
    private ToggleListener settingListener;
    /**
     * 1 while waiting for the first pattern and 2 once it is accepted. It is only ever
     * incremented, so later drawings go through the confirm branch.
     */
    private int step = 1;
    private View rootView;

    /**
     * In step 1, patterns shorter than four cells are rejected with onToggle(1, false). In step 2
     * the length is not checked again, only equality with firstPattern.
     */
    void handlePattern(List<PatternCell> pattern) {
        int pattern_size = pattern.size();
        if (step == 1) {
            if (pattern_size < 4) {
                patternView.clearPattern();
                settingListener.onToggle(step, false);
            } else {
                saveFirstPattern(pattern);
            }
        } else {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
            secondPattern = PatternCodec.encode(pattern);
            if (secondPattern.equals(firstPattern)) {
                saveSecondPattern();
            } else {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                patternView.clearPattern();
                settingListener.onToggle(step, false);
            }
        }

    }

    @Override
    public void onPatternStart() {
        //Empty.
    }

    @Override
    public void onPatternCleared() {
        //Empty.
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {
        //Empty.
    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        // The 300 ms delay keeps the finished pattern visible before it is handled.
        patternView.postDelayed(new LockPatternSettingRunnable(this, pattern), 300L);
    }

    private void initViews() {
        patternView = (LockPatternView) rootView.findViewById(R.id.password_pattern_set);
        patternView.setOnPatternListener(this);
        tipTextView = (TextView) rootView.findViewById(R.id.lock_setting_tip);
        patternView.setNormalChildViewBg(R.drawable.gesture_lock_point_normal);
    }

    public void setContentTip(String tip) {
        // A null or empty tip is ignored, so the current tip stays.
        if (!TextUtils.isEmpty(tip)) {
            tipTextView.setText(tip);
        }
    }

    public void setSettingPasswordListener(ToggleListener listener) {
        settingListener = listener;
    }

    /**
     * Stores the first encoding, clears the view for the repeat and updates the tip. If the
     * listener returns false, the fragment asks the activity to show step two itself. step
     * advances either way.
     */
    private void saveFirstPattern(List<PatternCell> pattern) {
        firstPattern = PatternCodec.encode(pattern);
        patternView.clearPattern();
        tipTextView.setText(R.string.gesture_lock_ensure_password_tip);
        if (!settingListener.onToggle(step, true)) {
            if (getActivity() != null) {
                PasswordSettingActivity activity = (PasswordSettingActivity) getActivity();
                activity.showStepTwo();
            }
        }
        step++;
    }

    /**
     * Removes any stored plain password and writes the MD5 of the confirmed pattern. If hashing
     * throws, the plain encoding is stored instead, which is the value LockPatternFragment reads
     * first.
     */
    private void saveSecondPattern() {
        try {
            String targetPassword = LocalSettings.getInstance().getString("key_lock_password");
            if (!TextUtils.isEmpty(targetPassword)) {
                LocalSettings.getInstance().putString("key_lock_password", null);
            }
            LocalSettings.getInstance().putString("key_lock_password_md5", CryptoUtils.md5(secondPattern));
        } catch (Exception e) {
            e.printStackTrace();
            LocalSettings.getInstance().putString("key_lock_password", secondPattern);
        }
        // The switch is turned on whether the hashed or the plain value was saved.
        LocalSettings.getInstance().putBoolean("key_lock_switch", true);
        // Here step is 2. A false return leads the fragment to call switchFragment(0) and
        // showStepThree on the activity.
        if (!settingListener.onToggle(step, true)) {
            if (getActivity() != null) {
                PasswordSettingActivity activity = (PasswordSettingActivity) getActivity();
                activity.switchFragment(0);
                activity.showStepThree();
            }
        }
        LockHelper.clearLock(1);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and kept, so initViews and the listener setup run only once.
        if (rootView == null) {
            rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.fragment_lock_setting_gesture, null);
            initViews();
        }
        return rootView;
    }
}
