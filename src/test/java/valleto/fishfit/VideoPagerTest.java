package valleto.fishfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
            classes.append(((VideoPagerAdapter) pager.getAdapter()).getItem(i).getClass().getSimpleName()).append(' ');
        }
        return classes.toString().trim();
    }

    @Test
    public void unpaidShowsTheFirstExerciseThenLockedPages() {
        VideoDisplay display = Robolectric.buildActivity(VideoDisplay.class, Host.exercises()).setup().get();
        ViewPager pager = display.findViewById(R.id.pager);
        assertEquals("VideoFragment LockedVideoFragment LockedVideoFragment LockedVideoFragment LockedVideoFragment",
                pageClasses(pager));

        Host.assertShowsFirstExercise(display);

        assertFalse(LockedVideoFragment.player.isPlaying());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockedVideoFragment.player.isPlaying());
    }

    @Test
    public void paidShowsFourExercisesAndTheFinalPage() {
        Host.prefs().edit().putBoolean("purchasedProduct", true).commit();
        VideoDisplay display = Robolectric.buildActivity(VideoDisplay.class, Host.exercises()).setup().get();
        ViewPager pager = display.findViewById(R.id.pager);
        assertEquals("VideoFragment VideoFragment VideoFragment VideoFragment FinalPageFragment", pageClasses(pager));
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        pager.findViewsWithText(shown, "Twist", View.FIND_VIEWS_WITH_TEXT);
        pager.findViewsWithText(shown, "Well done", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, shown.size());
    }
}
