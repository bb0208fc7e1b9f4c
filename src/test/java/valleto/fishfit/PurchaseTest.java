/*
 * Drives the two unlock routes, the pager's first locked page and the locked single video, into
 * the purchase result. IabHelper.setNextResponse decides what the next purchase flow reports. A
 * success writes purchasedProduct and reopens the main screen with ThankYou, and the last test
 * checks what that screen shows. assertThankYou clears the preferences, so the second route in a
 * test starts unpaid again.
 */
package valleto.fishfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import valleto.fishfit.billing.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void setUp() {
        Host.registerMedia();
    }

    // Presses an unlock button of the pager's first locked page; returns what that opened
    private static Intent unlockThroughPager(int button) {
        VideoDisplay display = Robolectric.buildActivity(VideoDisplay.class, Host.exercises()).setup().get();
        ((ViewPager) display.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        display.findViewById(button).performClick();
        // Null when the purchase flow opened nothing.
        return shadowOf(display).getNextStartedActivity();
    }

    private static Intent unlockThroughSingleVideo() {
        Single_video single = Robolectric.buildActivity(Single_video.class, Host.oneVideo()).setup().get();
        single.findViewById(R.id.unlock_lockscreen).performClick();
        return shadowOf(single).getNextStartedActivity();
    }

    private static void assertThankYou(Intent opened) {
        assertTrue(Host.prefs().getBoolean("purchasedProduct", false));
        assertEquals(Main_Screen.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("ThankYou", false));
        // Without clearing, the next unlock would find the app already paid and build no lock
        // screen to press.
        Host.prefs().edit().clear().commit();
    }

    @Test
    public void unpaidUnlockChangesNothing() {
        // No response was set, so neither route opens anything or writes the flag.
        assertNull(unlockThroughPager(R.id.unlock_lockscreen));
        assertNull(unlockThroughSingleVideo());
        assertFalse(Host.prefs().getBoolean("purchasedProduct", false));
    }

    @Test
    public void paidOrOwnedUnlocksThroughThePager() {
        // 0 and 7 are the two responses this test's name calls paid and owned; both unlock.
        IabHelper.setNextResponse(0);
        assertThankYou(unlockThroughPager(R.id.unlock_lockscreen));
        IabHelper.setNextResponse(7);
        // The bottom unlock button starts the same flow as the top one.
        assertThankYou(unlockThroughPager(R.id.bottomunlock_lockscreen));
    }

    @Test
    public void paidOrOwnedUnlocksThroughASingleVideo() {
        IabHelper.setNextResponse(0);
        assertThankYou(unlockThroughSingleVideo());
        IabHelper.setNextResponse(7);
        assertThankYou(unlockThroughSingleVideo());
    }

    @Test
    public void thankYouPlaysTheSoundAndShowsTheDialog() {
        // This flag keeps the intro from starting, and the ThankYou extra makes the screen play
        // its sound and show the dialog.
        Host.prefs().edit().putBoolean("firstTimeOpening", false).commit();
        Main_Screen main = Robolectric.buildActivity(Main_Screen.class, new Intent().putExtra("ThankYou", true)).setup().get();
        assertTrue(main.mediaPlayer.isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getResources().getColor(R.color.orchid),
                ((TextView) dialog.findViewById(R.id.text_thankyou)).getCurrentTextColor());
    }
}
