/*
 * Checks the per-app notification menu for a cloned app: the popup's placement when space below
 * the row is short, the disable and lock modes it stores, and the cover prompt on the first lock.
 * The screen height is a shared static that the test lowers for one click and then restores.
 * Access is revoked before the screen opens, so the lock mode has to ask first. The adapter's
 * private popup is reached by reflection to click its items.
 */
package com.elsalia.dualaccou.business.settings.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TestSupport;
import com.elsalia.dualaccou.client.local.LocalAppStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {
    private static final String PKG = "com.example.notify";

    /**
     * Scans the rows for the "Notify" label that cloneApp gave PKG and returns its position; if no
     * row has it, the test fails naming the package.
     */
    private static int positionOf(AppListAdapter adapter, RecyclerView list) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TextView name = (TextView) TestSupport.row(list, i).findViewById(R.id.name);
            if ("Notify".contentEquals(name.getText())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + PKG);
    }

    @Test
    public void modesChosenInThePopupAreStoredAndTheFirstLockAsksForTheCover() throws Exception {
        TestSupport.cloneApp(PKG, "Notify");
        LocalAppStateManager state = LocalAppStateManager.getInstance();
        state.setAccessGranted(false, 0);
        final NotificationSettingActivity activity =
                Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.appList.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        int position = positionOf(activity.appAdapter, activity.appList);
        TextView action = (TextView) TestSupport.row(activity.appList, position).findViewById(R.id.action);
        int[] at = new int[2];
        action.getLocationOnScreen(at);
        // The real height is saved because PrivateApp.sScreenHeight is static and later tests read
        // it.
        int screenHeight = PrivateApp.sScreenHeight;
        // Room below the row for two of the popup's three 48dp items: it opens above the row.
        PrivateApp.sScreenHeight = at[1] + action.getHeight()
                + (int) (2.5f * activity.getResources().getDimension(R.dimen.dimen_48dp));
        action.performClick();
        // Restored right after the click, since the popup decides its side while opening.
        PrivateApp.sScreenHeight = screenHeight;
        assertEquals(R.style.animate_popup_top_enter,
                shadowOf(TestSupport.app()).getLatestPopupWindow().getAnimationStyle());
        // menuPopup is private in the adapter, so it is read by reflection.
        AppMenuPopup popup = (AppMenuPopup) getField(activity.appAdapter, "menuPopup");
        popup.createContentView().findViewById(R.id.disable_mode).performClick();
        assertFalse(state.isAppEnabled(PKG, 0));
        assertEquals(activity.getString(R.string.notification_action_disabled), action.getText().toString());

        // Access was revoked at the start, so choosing lock both stores the mode and, as the first
        // lock, grants access and shows a dialog.
        action.performClick();
        popup.createContentView().findViewById(R.id.lock_mode).performClick();
        assertTrue(state.isAppEnabled(PKG, 0));
        assertTrue(state.isAppLocked(PKG, 0));
        assertTrue(state.isAccessGranted(0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the positive button run before the
        // started activity is read.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * getDeclaredField looks only at the owner's own class, so the field must be declared there
     * and not in a superclass.
     */
    private static Object getField(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
