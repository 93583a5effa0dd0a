/*
 * Follows the daemon's wake cycle. Starting a cloned app makes the activity manager start
 * DaemonService with no step type. step builds the service with an intent, runs one start command
 * and returns the intent saved in the next scheduled alarm. Each alarm carries the key_type of the
 * step after it, so the test chains kill, then start, then kill again. In between it checks
 * whether the clone counts as running.
 */
package com.elsalia.dualaccou.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.elsalia.dualaccou.DaemonService;
import com.elsalia.dualaccou.server.am.TActivityManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WakeCycleTest {

    /** Runs the step the intent names in the daemon service and returns the alarm it sets for the next one. */
    private static Intent step(Intent intent) {
        // create runs before startCommand, in the order the platform uses for a new service.
        Robolectric.buildService(DaemonService.class, intent).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE);
        // The shadow of the alarm's PendingIntent keeps the intent it wraps; that intent names the
        // next step.
        return shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
    }

    @Test
    public void theAppStartBeginsTheCycleOfKillAndPreloadSteps() throws Exception {
        TestSupport.cloneApp("com.example.wake", "Wake");
        TActivityManagerService.get().onAppStarted("com.example.wake");

        // The app starts the daemon without a step type: that is the kill step.
        Intent first = shadowOf(TestSupport.app()).getNextStartedService();
        assertEquals(DaemonService.class.getName(), first.getComponent().getClassName());
        Intent preload = step(first);
        // After the kill step the clone is stopped, and the alarm asks for type_start.
        assertFalse(TActivityManagerService.get().isAppRunning("com.example.wake", 0));
        assertEquals("type_start", preload.getStringExtra("key_type"));

        Intent kill = step(preload);
        // The start step brings the clone back and schedules type_kill, which closes the loop.
        assertTrue(TActivityManagerService.get().isAppRunning("com.example.wake", 0));
        assertEquals("type_kill", kill.getStringExtra("key_type"));
    }
}
