/*
 * Tests the floating quick-touch button. It covers switching the button on and off from
 * PStepSettingActivity, hiding and showing it as the app's screens stop and start, and its menu
 * opening boost, home or a clone. It also covers the home-key re-lock and a drag on a button
 * placed inside an activity. The button belongs to the PrivateStepImpl that the ScreenStateManager
 * singleton holds; tearDown stops the manager so no step carries into the next test. The service
 * is bound in-process by giving Robolectric the service's own binder.
 */
package com.elsalia.dualaccou.business.pstep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.AppModel;
import com.elsalia.dualaccou.business.TestSupport;
import com.elsalia.dualaccou.business.home.HomeTabActivity;
import com.elsalia.dualaccou.client.VirtualAppManager;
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
public class QuickTouchTest {

    @After
    public void tearDown() {
        // The manager is a singleton, so stopping it here keeps one test's step and button out of
        // the next.
        ScreenStateManager.getInstance().stop();
    }

    private static void idle() {
        // One second of looper time lets posted work and short delays finish before the next
        // check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the menu with a tap on the button, picks the item with this tag and returns what it started. */
    private static Intent pick(PrivateStepImpl step, Object tag) {
        // Opens the menu, clicks the item whose view tag equals tag (the last match wins) and
        // checks that the menu closed. It returns the next queued start, which may be null.
        step.touchAction.performClick();
        idle();
        assertTrue(step.touchMenu.isOpened());
        View item = null;
        for (SubActionItem each : step.touchMenu.items) {
            if (tag.equals(each.view.getTag())) {
                item = each.view;
            }
        }
        assertNotNull(item);
        item.performClick();
        idle();
        assertFalse(step.touchMenu.isOpened());
        return shadowOf(TestSupport.app()).getNextStartedActivity();
    }

    @Test
    public void switchOnShowsTheButtonItsMenuStartsBoostAndHomeAndSwitchOffRemovesIt() throws Exception {
        Application app = TestSupport.app();
        TestSupport.cloneApp("com.example.touch", "Touch");
        ShadowSettings.setCanDrawOverlays(true);
        // The quick-touch service is local: binding it hands over its own binder.
        PStepService service = Robolectric.setupService(PStepService.class);
        // Overlay permission lets the button's window be added. Binding PStepService yields its
        // own onBind result, so the activity calls the service object directly.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PStepService.class), service.onBind(null));
        // pstep_closed set to true makes the switch start unchecked.
        LocalSettings.getInstance().putBoolean("pstep_closed", true);

        ActivityController<PStepSettingActivity> controller =
                Robolectric.buildActivity(PStepSettingActivity.class).setup();
        CompoundButton toggle = (CompoundButton) controller.get().findViewById(R.id.pstep_switch);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        idle();
        // Switching on clears pstep_closed and creates the step with its button.
        assertFalse(LocalSettings.getInstance().getBoolean("pstep_closed"));

        PrivateStepImpl step = (PrivateStepImpl) ScreenStateManager.getInstance().step;
        assertNotNull(step.touchAction);
        // A non-null parent shows that the button was added to a window.
        assertNotNull("button is in a window", step.touchAction.getParent());
        assertEquals(View.VISIBLE, step.touchAction.getVisibility());

        // Leaving the app's screens hides it; coming back (the activity hooks) shows it again.
        controller.pause().stop();
        idle();
        assertEquals(View.GONE, step.touchAction.getVisibility());
        controller.start().resume();
        idle();
        assertEquals(View.VISIBLE, step.touchAction.getVisibility());

        // The boost and home items are found by their icon resource ids, which serve as the view
        // tags.
        assertEquals(SpeedUpActivity.class.getName(), pick(step, R.mipmap.pstep_menu_boost).getComponent().getClassName());
        assertEquals(HomeTabActivity.class.getName(), pick(step, R.mipmap.pstep_menu_home).getComponent().getClassName());
        // The clone is the menu's first item, before Boost and Home.
        assertEquals(3, step.touchMenu.items.size());
        // The clone item's tag is its AppModel, here for the package cloned at the start.
        assertEquals("com.example.touch", ((AppModel) step.touchMenu.items.get(0).view.getTag()).packageName);

        // With the clone gone, Boost takes over the clone's cached view, but not its coloured oval;
        // a second tap on the button closes the open menu.
        VirtualAppManager.getInstance().removeApp("com.example.touch");
        step.touchAction.performClick();
        idle();
        assertNull(step.touchMenu.items.get(0).view.findViewById(R.id.pstep_item_icon).getBackground());
        step.touchAction.performClick();
        idle();
        assertFalse(step.touchMenu.isOpened());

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
        // Switching off sets pstep_closed again, drops the button reference and clears the
        // manager's step.
        assertNull(ScreenStateManager.getInstance().step);
    }

    @Test
    public void aButtonInsideAnActivityTakesADragWithoutCrashing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built directly in a plain activity with a 100 by 100 layout, not through the service.
        FloatingActionButton button = new FloatingActionButton(activity, new FrameLayout.LayoutParams(100, 100),
                FloatingActionButton.THEME_LIGHT, null, FloatingActionButton.POSITION_TOP_LEFT, null, null, false);
        long t = SystemClock.uptimeMillis();
        // A drag from x 10 to x 200 over 100 ms is fed straight to onTouchEvent as down, move and
        // up.
        button.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 10, 0));
        button.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 10, 0));
        // Dragged and released, it stays where it was put in the activity's content view.
        assertEquals(activity.findViewById(android.R.id.content), button.getParent());
    }
}
