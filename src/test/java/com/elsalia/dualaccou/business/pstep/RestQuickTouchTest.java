package com.elsalia.dualaccou.business.pstep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.RestTestSupport;
import com.elsalia.dualaccou.client.local.LocalSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RestQuickTouchTest {

    @After
    public void tearDown() {
        ScreenStateManager.getInstance().stop();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void switchOnShowsTheButtonItsMenuStartsBoostAndSwitchOffRemovesIt() {
        Application app = (Application) RestTestSupport.app();
        ShadowSettings.setCanDrawOverlays(true);
        // The quick-touch service is local: binding it hands over its own binder.
        PStepService service = Robolectric.setupService(PStepService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PStepService.class), service.onBind(null));
        LocalSettings.getInstance().putBoolean("pstep_closed", true);

        ActivityController<PStepSettingActivity> controller =
                Robolectric.buildActivity(PStepSettingActivity.class).setup();
        CompoundButton toggle = (CompoundButton) controller.get().findViewById(R.id.pstep_switch);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        idle();
        assertFalse(LocalSettings.getInstance().getBoolean("pstep_closed"));

        PrivateStepImpl step = (PrivateStepImpl) ScreenStateManager.getInstance().step;
        assertNotNull(step.touchAction);
        assertNotNull("button is in a window", step.touchAction.getParent());
        assertEquals(View.VISIBLE, step.touchAction.getVisibility());

        // Leaving the app's screens hides it; coming back (the activity hooks) shows it again.
        controller.pause().stop();
        idle();
        assertEquals(View.GONE, step.touchAction.getVisibility());
        controller.start().resume();
        idle();
        assertEquals(View.VISIBLE, step.touchAction.getVisibility());

        step.touchAction.performClick();
        idle();
        assertTrue(step.touchMenu.isOpened());
        View boost = null;
        for (SubActionItem item : step.touchMenu.items) {
            if (Integer.valueOf(2130903099).equals(item.view.getTag())) {
                boost = item.view;
            }
        }
        assertNotNull(boost);
        boost.performClick();
        idle();
        assertFalse(step.touchMenu.isOpened());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeedUpActivity.class.getName(), started.getComponent().getClassName());

        // The home key (a system-dialog close with reason "homekey") arms the app lock and puts
        // the button away.
        LocalSettings.getInstance().setLockState(0);
        app.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "homekey"));
        idle();
        assertEquals(1, LocalSettings.getInstance().getLockStatus());
        assertEquals(View.GONE, step.touchAction.getVisibility());
        LocalSettings.getInstance().setLockState(0);

        toggle.performClick();
        idle();
        assertTrue(LocalSettings.getInstance().getBoolean("pstep_closed"));
        assertNull(step.touchAction);
        assertNull(ScreenStateManager.getInstance().step);
    }
}
