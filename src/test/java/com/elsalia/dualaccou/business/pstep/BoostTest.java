/*
 * Tests the boost screen: its result card after the entry animation, the install-shortcut offer,
 * the already-sped-up message, an ad filling the card, and the ending of running clones. Waits use
 * the main looper's clock through idleFor rather than real time, except where an ad or clone work
 * runs on other threads. The speed_shortcut_showed flag and the ad switch in LocalSettings decide
 * whether the card offers the shortcut or shows an ad.
 */
package com.elsalia.dualaccou.business.pstep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.ad.AdManager;
import com.elsalia.dualaccou.ad.NativeAdRegistry;
import com.elsalia.dualaccou.business.TestSupport;
import com.elsalia.dualaccou.business.settings.process.WhiteListPrefs;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.server.am.TActivityManagerService;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    /**
     * Idles 4 s of looper time, longer than the animation and the scale-in together, so the result
     * card is final when this returns.
     */
    private SpeedUpActivity boost(Intent intent) {
        SpeedUpActivity activity = Robolectric.buildActivity(SpeedUpActivity.class, intent).setup().get();
        // The entry animation takes about 2.9 s, the card's scale-in 0.4 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    private static String text(SpeedUpActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boostShowsItsResultCardWithTheShortcutOfferThenAlreadySpedUp() {
        // The "already sped up" window is 30 s on the elapsed clock, from the last result shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The 61 s idle above moves the clock well past the 30 s window, so this first boost
        // reports a freed amount rather than the already-sped-up text.
        SpeedUpActivity first = boost(SpeedUpActivity.createHomeIntent());

        assertEquals(View.VISIBLE, first.resultView.getVisibility());
        assertTrue(StatService.getEvents().contains("boost/home"));
        // The title shows the freed amount as a percentage; the message argument puts the actual
        // title in any failure.
        assertTrue(text(first, R.id.tv_result_title), text(first, R.id.tv_result_title).contains("%"));
        // No ad has been requested before the offer was shown once: the card offers the shortcut.
        Button action = (Button) first.findViewById(R.id.action_button);
        assertEquals(first.getString(R.string.title_install_shortcut), action.getText().toString());
        assertTrue(LocalSettings.getInstance().getBoolean("speed_shortcut_showed"));
        action.performClick();
        List<Intent> sent = shadowOf(TestSupport.app()).getBroadcastIntents();
        // The shortcut click is checked through the last broadcast sent, which must be the
        // launcher's install-shortcut action.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());
        assertTrue(first.isFinishing());

        // A second boost right after, with nothing freed, says the phone is already sped up.
        SpeedUpActivity second = boost(SpeedUpActivity.createQuickTouchIntent());
        // A boost inside the window shows the already-sped-up title, and with
        // speed_shortcut_showed now set the button no longer offers the shortcut.
        assertEquals(second.getString(R.string.already_speeded), text(second, R.id.tv_result_title));
        assertFalse(second.getString(R.string.title_install_shortcut).equals(
                ((Button) second.findViewById(R.id.action_button)).getText().toString()));
    }

    @Test
    public void aLoadedAdFillsTheCardOnceTheShortcutWasOfferedAndItsClickIsReported() throws Exception {
        LocalSettings.getInstance().putBoolean("speed_shortcut_showed", true);
        // With the offer already shown and the apm2 switch on in the ad settings file, the card
        // shows an ad instead of the shortcut.
        LocalSettings.getInstance().putString("apm2", "on", LocalSettings.DataFile.FILE_AD);
        // An ad kept from an earlier test points at that test's files.
        NativeAdRegistry.getInstance().destroyAd(AdManager.AdType.BOOST_BANNER);
        SpeedUpActivity activity = Robolectric.buildActivity(SpeedUpActivity.class,
                SpeedUpActivity.createHomeIntent()).setup().get();
        // The ad and its icon arrive while the entry animation still runs.
        for (int i = 0; i < 200 && activity.coverBitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals("Sponsored", text(activity, R.id.title_text));
        assertEquals("Learn more", ((Button) activity.findViewById(R.id.action_button)).getText().toString());
        activity.findViewById(R.id.cl_ad_container).performClick();
        // The most recent native-ad click must carry the boost banner placement id.
        assertEquals("YOUR_BOOST_BANNER_PLACEMENT_ID", NativeAd.getClicks().get(NativeAd.getClicks().size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boostEndsRunningClonesButNotWhiteListedOnes() throws Exception {
        TestSupport.cloneApp("com.example.boost.kept", "Kept");
        TestSupport.cloneApp("com.example.boost.ended", "Ended");
        TActivityManagerService.get().onAppStarted("com.example.boost.kept");
        TActivityManagerService.get().onAppStarted("com.example.boost.ended");
        // Both clones are running, and only the kept one is white-listed.
        WhiteListPrefs.setWhiteListed("com.example.boost.kept", true);

        SpeedUpActivity activity = Robolectric.buildActivity(SpeedUpActivity.class,
                SpeedUpActivity.createHomeIntent()).setup().get();
        // Ending clones runs asynchronously, so waitFor polls until the clone that is not
        // white-listed has stopped.
        TestSupport.waitFor(() -> !TActivityManagerService.get().isAppRunning("com.example.boost.ended", 0));
        assertTrue(TActivityManagerService.get().isAppRunning("com.example.boost.kept", 0));
        activity.finish();
    }
}
