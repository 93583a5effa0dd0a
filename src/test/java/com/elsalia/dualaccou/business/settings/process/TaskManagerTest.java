/*
 * Exercises the process screen and the boost white list with cloned apps marked running through
 * TActivityManagerService. The kill test waits until the service reports the app stopped and the
 * list is one row shorter. The white-list test checks that a tap toggles the stored flag both
 * ways, and that binding one holder to two apps leaves each flag as stored. A last test checks
 * that DragSwipeCallback reports a move as not made when its listener refuses it.
 */
package com.elsalia.dualaccou.business.settings.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TestSupport;
import com.elsalia.dualaccou.business.view.DragSwipeCallback;
import com.elsalia.dualaccou.business.view.ItemActionListener;
import com.elsalia.dualaccou.server.am.TActivityManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    private static final String PKG = "com.example.running";

    /**
     * Returns the first row whose labelId view shows exactly label, or fails the test if the
     * adapter has none.
     */
    private static int rowOf(RecyclerView list, int labelId, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (label.contentEquals(((TextView) TestSupport.row(list, i).findViewById(labelId)).getText())) {
                return i;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void killButtonEndsTheRunningCloneAndTheOptionOpensTheWhiteList() throws Exception {
        TestSupport.cloneApp(PKG, "Running");
        // Marking the clone as started is what gives it a row with a kill button on the process
        // screen.
        TActivityManagerService.get().onAppStarted(PKG);
        final ProcessSettingActivity activity = Robolectric.buildActivity(ProcessSettingActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.process_list);
        // Rows are read only after the list turns visible; the entries are loaded before that
        // happens.
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);

        // This app's own row comes first and cannot be ended.
        assertEquals(activity.getPackageName(), ((ProcessEntry) TestSupport.row(list, 0)
                .findViewById(R.id.process_item_kill).getTag()).packageName);
        assertEquals(View.INVISIBLE, TestSupport.row(list, 0).findViewById(R.id.process_item_kill).getVisibility());
        int row = rowOf(list, R.id.process_item_label, "Running");
        // The count is captured first, so the later wait can require exactly one fewer row, for
        // example 3 rows before and 2 after.
        final int before = activity.adapter.getItemCount();
        TestSupport.row(list, row).findViewById(R.id.process_item_kill).performClick();
        // Two waits run in order: first the service must report the app stopped, then the adapter
        // must have dropped its row.
        TestSupport.waitFor(() -> !TActivityManagerService.get().isAppRunning(PKG, 0));
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == before - 1);

        activity.findViewById(R.id.menu_first_option).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoostWhiteListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRowTickedInTheWhiteListIsStored() throws Exception {
        TestSupport.cloneApp("com.example.white", "White");
        TActivityManagerService.get().onAppStarted("com.example.white");
        TestSupport.cloneApp("com.example.other", "Other");
        // Opposite starting flags: White starts off and Other starts on, so a flag copied from one
        // app to the other would show up.
        WhiteListPrefs.setWhiteListed("com.example.white", false);
        WhiteListPrefs.setWhiteListed("com.example.other", true);
        final BoostWhiteListActivity activity = Robolectric.buildActivity(BoostWhiteListActivity.class).setup().get();
        // The adapter fills after the screen opens, so the test waits for at least one row before
        // checking the empty view.
        TestSupport.waitFor(() -> activity.adapter.getItemCount() > 0);
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        View row = TestSupport.row(activity.recyclerView, rowOf(activity.recyclerView, R.id.white_list_item_name, "White"));
        // A running app's row tells the memory it holds.
        assertEquals(View.VISIBLE, row.findViewById(R.id.white_list_item_summary).getVisibility());
        // The first tap turns the check and the stored flag on, and the summary stays visible; the
        // second tap at 275 turns the flag off again.
        row.performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.white_list_item_check)).isChecked());
        assertTrue(WhiteListPrefs.isWhiteListed("com.example.white"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.white_list_item_summary).getVisibility());
        row.performClick();
        assertFalse(WhiteListPrefs.isWhiteListed("com.example.white"));

        // A row holder reused for another app keeps each app's stored flag.
        WhiteListViewHolder holder = activity.adapter.onCreateViewHolder(activity.recyclerView, 0);
        // Binding White and then Other, which is stored as true, would set White's flag to true if
        // the checked state leaked back; the assert requires it to stay false.
        activity.adapter.onBindViewHolder(holder, rowOf(activity.recyclerView, R.id.white_list_item_name, "White"));
        activity.adapter.onBindViewHolder(holder, rowOf(activity.recyclerView, R.id.white_list_item_name, "Other"));
        assertFalse(WhiteListPrefs.isWhiteListed("com.example.white"));
    }

    @Test
    public void aMoveTheListenerRefusesIsNotReportedAsMade() {
        DragSwipeCallback callback = new DragSwipeCallback(new ItemActionListener() {
            public boolean onMove(int fromPosition, int toPosition) {
                return false;
            }

            public void onSwiped(int position) {
            }
        });
        View view = new View(TestSupport.app());
        // RecyclerView.ViewHolder is abstract, so empty anonymous subclasses are made, both around
        // the same plain view.
        assertFalse(callback.onMove(null, new RecyclerView.ViewHolder(view) { }, new RecyclerView.ViewHolder(view) { }));
    }
}
