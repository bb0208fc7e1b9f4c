/*
 * Follows the first-launch path. The main screen opens the intro video, and the video's completion
 * opens the SetUp wizard. The wizard's gender, age and skill steps write preferences, and Done
 * sends the app back to the main screen. The second test covers rejected ages and the start-over
 * button.
 */
package valleto.fishfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroSetupTest {

    @Before
    public void setUp() {
        Host.registerMedia();
    }

    /**
     * Enters the age the way a user does: text first, then the submit press.
     */
    private static void enterAge(SetUp setUp, String age) {
        ((EditText) setUp.findViewById(R.id.age_input)).setText(age);
        setUp.findViewById(R.id.submit_age).performClick();
    }

    @Test
    public void firstOpeningRunsIntroThenWizardBackToMainScreen() {
        // With no firstTimeOpening preference stored, the main screen starts the intro straight
        // away.
        Main_Screen main = Robolectric.buildActivity(Main_Screen.class).setup().get();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(Intero_Video.class.getName(), intro.getComponent().getClassName());

        Intero_Video video = Robolectric.buildActivity(Intero_Video.class, intro).setup().get();
        VideoView view = video.findViewById(R.id.intro);
        assertEquals("android.resource://valleto.fishfit/2131034114", shadowOf(view).getVideoURIString());
        // Back is ignored during the intro, so the activity keeps running.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        // Only the video's completion moves on to the wizard. The listener works with a null
        // player here.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        Intent wizard = shadowOf(video).getNextStartedActivity();
        assertEquals(SetUp.class.getName(), wizard.getComponent().getClassName());

        SetUp setUp = Robolectric.buildActivity(SetUp.class, wizard).setup().get();
        setUp.findViewById(R.id.select_girl).performClick();
        assertTrue(Host.prefs().getBoolean("Gender", false));
        // Choosing one gender disables the other button and starts a sound.
        assertFalse(setUp.findViewById(R.id.select_boy).isEnabled());
        assertTrue(setUp.mediaPlayer.isPlaying());

        enterAge(setUp, "34");
        // 34 is stored twice: AgeActual keeps 34, and Age rounds down to its decade, 30.
        assertEquals(30, Host.prefs().getInt("Age", 0));
        assertEquals(34, Host.prefs().getInt("AgeActual", 0));

        setUp.findViewById(R.id.select_Intermediate).performClick();
        // Skill is stored as the level's index, Intermediate 1 here and Advanced 2 in the next
        // test.
        assertEquals(1, Host.prefs().getInt("Skill", -1));
        assertEquals("Female", Host.text(setUp, R.id.gender_view));
        assertEquals("34", Host.text(setUp, R.id.age_view));
        assertEquals("Intermediate", Host.text(setUp, R.id.skill_view));
        // After the female choice, the summary's top line takes the orchid color.
        assertEquals(setUp.getResources().getColor(R.color.orchid),
                ((ColorDrawable) setUp.findViewById(R.id.upperline_final).getBackground()).getColor());
        // Advancing the clock 100 ms lets the wizard's delayed horizontal scroll to the summary
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(setUp.findViewById(R.id.scrollView).getScrollX() > 0);

        setUp.findViewById(R.id.done).performClick();
        // Done clears the first-time flag, so later launches skip the intro, and it passes
        // FirstTime to the main screen.
        assertFalse(Host.prefs().getBoolean("firstTimeOpening", true));
        Intent back = shadowOf(setUp).getNextStartedActivity();
        assertEquals(Main_Screen.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("FirstTime", false));

        Main_Screen again = Robolectric.buildActivity(Main_Screen.class, back).setup().get();
        // With FirstTime set, the main screen plays a sound and starts no further activity.
        assertTrue(again.mediaPlayer.isPlaying());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void badAgeStaysOnAgeStepAndStartOverGoesBackToGender() {
        SetUp setUp = Robolectric.buildActivity(SetUp.class).setup().get();
        setUp.findViewById(R.id.select_boy).performClick();
        assertFalse(Host.prefs().getBoolean("Gender", true));

        // An empty age and 201 are both rejected: the skill step never appears and AgeActual is
        // never written.
        enterAge(setUp, "");
        enterAge(setUp, "201");
        assertNull(setUp.findViewById(R.id.select_beginner));
        assertFalse(Host.prefs().contains("AgeActual"));

        // 3 is accepted and gives an Age of 20, so an age below the lowest group maps to 20.
        enterAge(setUp, "3");
        assertEquals(20, Host.prefs().getInt("Age", 0));
        setUp.findViewById(R.id.select_Advanced).performClick();
        assertEquals(2, Host.prefs().getInt("Skill", -1));
        assertEquals("Male", Host.text(setUp, R.id.gender_view));
        assertEquals("Advanced", Host.text(setUp, R.id.skill_view));

        // Start over clears the steps back to the single gender step, with both gender buttons
        // enabled again.
        setUp.findViewById(R.id.start_over).performClick();
        assertEquals(1, ((LinearLayout) setUp.findViewById(R.id.inflate_here)).getChildCount());
        assertTrue(setUp.findViewById(R.id.select_girl).isEnabled());
    }
}
