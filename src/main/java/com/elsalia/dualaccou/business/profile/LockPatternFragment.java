/*
 * Checks a drawn unlock pattern against the stored lock password. onPatternDetected posts a
 * LockPatternFragmentRunnable carrying this fragment and the pattern, with a 300 ms delay.
 * verifyPattern compares the plain stored encoding or, when none is stored, the MD5 of the encoded
 * pattern against the hashed value. A match finishes the host activity and writes the lock state;
 * a mismatch clears the view and sets the retry tip on GestureLockActivity.
 */
package com.elsalia.dualaccou.business.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseFragment;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.network.CryptoUtils;

import java.util.List;

public class LockPatternFragment extends BaseFragment implements PatternLockListener {

    public static final String TAG = "LockPatternFragment";

    private View rootView;
    private LockPatternView patternView;
    /**
     * Encoding of the latest attempt, in the same form as the stored value it is compared with.
     */
    private String inputPattern;

    void verifyPattern(List<PatternCell> pattern) {
        // Patterns with fewer than four cells get the retry tip and a cleared view.
        if (pattern.size() < 4) {
            if (getActivity() != null) {
                ((GestureLockActivity) getActivity()).setTipText(R.string.point_gesture_lock_retry);
            }
            patternView.clearPattern();
        }
        // A non-empty plain value takes priority. Only when it is empty is the MD5 value read and
        // the input hashed to match it.
        String targetPassword = LocalSettings.getInstance().getString("key_lock_password");
        if (TextUtils.isEmpty(targetPassword)) {
            // Fall back to the hashed password when no plain one is stored
            targetPassword = LocalSettings.getInstance().getString("key_lock_password_md5");
            // If hashing throws, inputPattern keeps its previous value.
            try {
                inputPattern = CryptoUtils.md5(PatternCodec.encode(pattern));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            inputPattern = PatternCodec.encode(pattern);
        }
        // An empty stored value never matches, so with no password saved every pattern is
        // rejected.
        if (TextUtils.isEmpty(targetPassword) || !targetPassword.equals(inputPattern)) {
            if (getActivity() != null) {
                ((GestureLockActivity) getActivity()).setTipText(R.string.point_gesture_lock_retry);
            }
            patternView.clearPattern();
        } else {
            onPatternPassed();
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
        // The 300 ms delay leaves the finished pattern on screen briefly before it is checked.
        patternView.postDelayed(new LockPatternFragmentRunnable(this, pattern), 300L);
    }

    private void initPatternView() {
        patternView = (LockPatternView) rootView.findViewById(R.id.lock_patterview_finger);
        patternView.setSelectChildViewBg(R.drawable.gesture_lock_point_highlighted);
        patternView.setOnPatternListener(this);
    }

    /**
     * Finishes the host with the lock_locker_out exit animation, then writes lock state 0 to
     * LocalSettings.
     */
    private void onPatternPassed() {
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(0, R.anim.lock_locker_out);
        }
        LocalSettings.getInstance().setLockState(0);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused across onCreateView calls, so initPatternView runs
        // only once.
        if (rootView == null) {
            rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.fragment_lock_gesture, null);
            initPatternView();
        }
        return rootView;
    }

}
