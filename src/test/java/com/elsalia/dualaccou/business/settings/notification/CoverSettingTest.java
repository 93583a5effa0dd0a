/*
 * Drives the cover-setting screen through a full choice, from picking the first asset cover and
 * custom text to pressing OK, and checks what LocalAppStateManager then holds for user 0. A second
 * test draws RoundedImageView into a bitmap under native graphics and reads corner and centre
 * pixels.
 */
package com.elsalia.dualaccou.business.settings.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TestSupport;
import com.elsalia.dualaccou.business.view.RoundedImageView;
import com.elsalia.dualaccou.client.local.LocalAppStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CoverSettingTest {

    @Test
    public void theChosenCoverIconAndTextAreStoredOnOk() throws Exception {
        LocalAppStateManager state = LocalAppStateManager.getInstance();
        // Clears any stored cover first, so the name read back after OK can only come from this
        // run's choice.
        state.setSelectedCoverName(null, null, 0);
        final CoverSettingActivity activity = Robolectric.buildActivity(CoverSettingActivity.class).setup().get();
        activity.findViewById(R.id.option_one).performClick();
        // The adapter is read only once the loading view is gone; before that the cover list may
        // not be filled.
        TestSupport.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        // The built-in cover first, then each file of assets/cover.
        assertTrue(activity.coverAdapter.getItemCount() >= 2);
        // Row 1 is the first asset file, because row 0 holds the built-in cover.
        TestSupport.row(activity.coverList, 1).performClick();
        assertEquals("cover_plain.png", activity.selectedCover.name);
        // Tapping the chosen cover again keeps its badge.
        activity.findViewById(R.id.option_one).performClick();
        TestSupport.row(activity.coverList, 1).performClick();
        activity.findViewById(R.id.option_one).performClick();
        assertEquals(View.VISIBLE, TestSupport.row(activity.coverList, 1).findViewById(R.id.cover_selected).getVisibility());

        // Option three fills the custom text box with the call label, and that text is what OK
        // stores.
        activity.findViewById(R.id.option_three).performClick();
        assertEquals(activity.getString(R.string.setting_cover_option_call),
                ((EditText) activity.findViewById(R.id.edit_custom)).getText().toString());
        // OK both stores the choices and grants access for user 0, then finishes the activity.
        activity.findViewById(R.id.ok).performClick();
        assertEquals("cover_plain.png", state.getSelectedCoverName(null, 0));
        assertEquals(activity.getString(R.string.setting_cover_option_call), state.getCustomCoverName(null, 0));
        assertTrue(state.isAccessGranted(0));
        assertTrue(activity.isFinishing());
    }

    /**
     * NATIVE graphics mode is needed so the canvas really draws and getPixel returns painted
     * colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRoundedImageLeavesItsCornersClear() {
        RoundedImageView view = new RoundedImageView(TestSupport.app(), null);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Drawing twice onto the same bitmap checks that a repeated draw still leaves the corner
        // untouched.
        view.draw(new Canvas(bitmap));
        view.draw(new Canvas(bitmap));
        // The 100 by 100 view is filled red, so (0, 0) shows the rounded clip and (50, 50) shows
        // the fill.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
    }
}
