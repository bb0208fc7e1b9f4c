/*
 * Checks which pages VideoPagerAdapter builds from four exercises. Unpaid, it builds the first
 * exercise followed by four locked pages. Paid, it builds four exercise pages followed by the
 * closing page. The tests also cover the locked pages' shared unlock sound, and that a page's
 * video plays only once that page is shown.
 */
package valleto.fishfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoPagerTest {

    @Before
    public void setUp() {
        Host.registerMedia();
    }

    private static String pageClasses(ViewPager pager) {
        StringBuilder classes = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Only each page's class name is kept, in page order.
            classes.append(((VideoPagerAdapter) pager.getAdapter()).getItem(i).getClass().getSimpleName()).append(' ');
        }
        return classes.toString().trim();
    }

    private static Fragment page(VideoDisplay display, int position) {
        // Finds an attached page by the tag the pager gave it; the result is null if that page was
        // never created.
        return display.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    @Test
    public void unpaidShowsTheFirstExerciseThenLockedPages() {
        VideoDisplay display = Robolectric.buildActivity(VideoDisplay.class, Host.exercises()).setup().get();
        ViewPager pager = display.findViewById(R.id.pager);
        // Four exercises give five pages even when unpaid: one open page and four locked ones.
        assertEquals("VideoFragment LockedVideoFragment LockedVideoFragment LockedVideoFragment LockedVideoFragment",
                pageClasses(pager));

        Host.assertShowsFirstExercise(display);

        // The sound waits until the first locked page is shown.
        assertFalse(LockedVideoFragment.player.isPlaying());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockedVideoFragment.player.isPlaying());
        // The locked page marks its own place in the row
        assertEquals(display.getResources().getColor(R.color.orchid),
                ((ColorDrawable) page(display, 1).getView().findViewById(R.id.video2).getBackground()).getColor());

        // Without the unlock sound the first locked page still shows
        LockedVideoFragment.player = null;
        // Leaving page 1 and coming back shows it again with no player, and the page still opens.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void paidShowsFourExercisesAndTheFinalPage() {
        // Set before the activity is built, so the pager starts in its paid form.
        Host.prefs().edit().putBoolean("purchasedProduct", true).commit();
        VideoDisplay display = Robolectric.buildActivity(VideoDisplay.class, Host.exercises()).setup().get();
        ViewPager pager = display.findViewById(R.id.pager);
        assertEquals("VideoFragment VideoFragment VideoFragment VideoFragment FinalPageFragment", pageClasses(pager));
        // The next page's video, loaded off screen, waits
        MediaPlayer offScreen = MediaPlayer.create(display, R.raw.unlock);
        ((VideoFragment) page(display, 1)).onPrepared(offScreen);
        // Page 1 exists because the pager prepares the neighbour of the shown page. Being off
        // screen, its video stays paused.
        assertFalse(offScreen.isPlaying());
        // Position 4 is the closing page, and idling settles the page change.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        pager.findViewsWithText(shown, "Twist", View.FIND_VIEWS_WITH_TEXT);
        pager.findViewsWithText(shown, "Well done", View.FIND_VIEWS_WITH_TEXT);
        // The last exercise, Twist, is still in the pager alongside the closing text, because page
        // 3 is kept as the neighbour of page 4.
        assertEquals(2, shown.size());
    }
}
