/*
 * Follows one lock cycle through three classes: with a calculator code and the lock switch set,
 * the home-key broadcast makes LockHelper start the calculator, and typing the code clears the
 * pending lock. The lock is checked before, during and after that cycle, so the test fails if it
 * starts without the home key or starts again after unlocking.
 */
package com.elsalia.dualaccou.client.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.hideaway.PrivateMeCaculatorActivity;
import com.elsalia.dualaccou.business.profile.LockHelper;
import com.elsalia.dualaccou.business.pstep.ActivityChangeReceiver;
import com.elsalia.dualaccou.network.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lock-pending value is one stored value: the home key sets it, LockHelper reads it, the
 * calculator lock clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockStateTest {

    @Test
    public void homeKeyLocksUntilTheCalculatorCodeIsTyped() {
        Application app = RuntimeEnvironment.getApplication();
        LocalSettings settings = LocalSettings.getInstance();
        // The stored code is the MD5 of "42=", which matches the keys 4, 2 and = pressed at 347.
        settings.putString("key_calcul_passw", CryptoUtils.md5("42="));
        settings.putBoolean("key_calcul_switch_status", true);

        // No lock starts before the home key, even with the switch on.
        LockHelper.getInstance().startLockIfNeeded(app);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The ACTION_CLOSE_SYSTEM_DIALOGS broadcast must carry reason "homekey" to set the pending
        // lock.
        new ActivityChangeReceiver().onReceive(app,
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        LockHelper.getInstance().startLockIfNeeded(app);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivateMeCaculatorActivity.class.getName(), lock.getComponent().getClassName());

        PrivateMeCaculatorActivity calculator =
                Robolectric.buildActivity(PrivateMeCaculatorActivity.class, lock).setup().get();
        for (int id : new int[]{R.id.jsq_key_4, R.id.jsq_key_2, R.id.jsq_key_equals}) {
            calculator.findViewById(id).performClick();
        }
        assertTrue(calculator.isFinishing());
        // A lock status of 0 after the right code means no lock is pending, so the next check at
        // 353 starts nothing.
        assertEquals(0, settings.getLockStatus());

        LockHelper.getInstance().startLockIfNeeded(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
