/*
 * Checks the screens reached from the main screen's menu: the full video list built from a saved
 * file, the single video page locked and paid, the About page, and Settings. setUp marks the first
 * launch as done, so the main screen opens no intro. Each test builds its own activities from
 * intents shaped like the ones the app sends, and reads the results from views and preferences.
 */
package valleto.fishfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        Host.registerMedia();
        Host.prefs().edit().putBoolean("firstTimeOpening", false).commit();
    }

    @Test
    public void listShowsEveryRecordAndATapOpensIt() throws Exception {
        File list = new File(RuntimeEnvironment.getApplication().getFilesDir(), "thisplace.json");
        // The file is written directly, as the download would write it, so the list needs no
        // network. catalogue builds the same 192 records the server sends.
        Files.writeString(list.toPath(), MovieListServer.catalogue("http://127.0.0.1:8642"));
        List_all_movies movies = Robolectric.buildActivity(List_all_movies.class).setup().get();
        ListView view = movies.findViewById(R.id.movie_list);
        assertEquals(192, view.getAdapter().getCount());
        // Row 5 is the sixth record: exercises 2 for age group 20 at skill 1.
        View row = view.getAdapter().getView(5, null, view);
        assertEquals("exercises 2", ((TextView) row.findViewById(R.id.movie_title)).getText());
        assertEquals("exercises", ((TextView) row.findViewById(R.id.category)).getText());
        // The age group is shown as its number and the difficulty by its level name, so skill 1
        // reads Intermediate.
        assertEquals("20", ((TextView) row.findViewById(R.id.age)).getText());
        assertEquals("Intermediate", ((TextView) row.findViewById(R.id.difficulty)).getText());

        // populateItems lays out the rows, so performItemClick has a view at position 5.
        shadowOf(view).populateItems();
        shadowOf(view).performItemClick(5);
        Intent opened = shadowOf(movies).getNextStartedActivity();
        assertEquals(Single_video.class.getName(), opened.getComponent().getClassName());
        assertEquals("exercises 2", opened.getStringExtra("Title"));
        // The link keeps .mov in the intent; only the exercise page shows it as .mp4.
        assertEquals("http://127.0.0.1:8642/videos/6.mov", opened.getStringExtra("Movie"));
        assertEquals("10", opened.getStringExtra("Reps"));
        assertEquals("Sets", opened.getStringExtra("RepDes"));
    }

    @Test
    public void singleVideoIsLockedUntilPaid() {
        Single_video locked = Robolectric.buildActivity(Single_video.class, Host.oneVideo()).setup().get();
        assertNotNull(locked.findViewById(R.id.unlock_lockscreen));
        // The locked layout has no video view at all.
        assertNull(locked.findViewById(R.id.section_video));
        // On the locked screen the unlock sound starts at once.
        assertTrue(locked.mediaPlayer.isPlaying());

        Host.prefs().edit().putBoolean("purchasedProduct", true).commit();
        Single_video paid = Robolectric.buildActivity(Single_video.class, Host.oneVideo()).setup().get();
        assertNull(paid.findViewById(R.id.unlock_lockscreen));
        Host.assertShowsFirstExercise(paid);
        MediaPlayer loaded = MediaPlayer.create(paid, R.raw.unlock);
        ((VideoFragment) paid.getSupportFragmentManager().findFragmentById(R.id.single_video)).onPrepared(loaded);
        assertTrue(loaded.isPlaying());
    }

    @Test
    public void menuOpensEachScreenAndAboutIsNeverLocked() {
        Main_Screen main = Robolectric.buildActivity(Main_Screen.class).setup().get();
        // Each menu item starts one activity, and getNextStartedActivity takes them in order.
        shadowOf(main).clickMenuItem(R.id.video_list);
        assertEquals(List_all_movies.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(main).getNextStartedActivity();

        // The about intent starts Single_video, which shows the About page although nothing is
        // paid.
        Single_video page = Robolectric.buildActivity(Single_video.class, about).setup().get();
        assertEquals("About", Host.text(page, R.id.section_label));
        assertEquals("android.resource://valleto.fishfit/2131034113",
                shadowOf((VideoView) page.findViewById(R.id.section_video)).getVideoURIString());

        // the locked page's about button
        Single_video locked = Robolectric.buildActivity(Single_video.class, Host.oneVideo()).setup().get();
        locked.findViewById(R.id.about_lockscreen).performClick();
        Intent fromLock = shadowOf(locked).getNextStartedActivity();
        page = Robolectric.buildActivity(Single_video.class, fromLock).setup().get();
        // The lock screen's about button also sends the about extra, so this page opens without
        // the lock.
        assertNull(page.findViewById(R.id.unlock_lockscreen));
        assertEquals("About", Host.text(page, R.id.section_label));
    }

    @Test
    public void settingsShowAndStoreAgeAndSkill() {
        Host.prefs().edit().putInt("Age", 30).putInt("AgeActual", 34).putInt("Skill", 1).commit();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Idling delivers the spinner's first selection event. The preferences still hold their
        // old values afterwards, so filling in the fields writes nothing new.
        shadowOf(Looper.getMainLooper()).idle();
        EditText age = settings.findViewById(R.id.age_settings);
        Spinner skill = settings.findViewById(R.id.skill_settings);
        assertEquals("34", age.getText().toString());
        assertEquals("Intermediate", skill.getSelectedItem());
        assertEquals(30, Host.prefs().getInt("Age", 0));
        assertEquals(34, Host.prefs().getInt("AgeActual", 0));
        assertEquals(1, Host.prefs().getInt("Skill", -1));

        // 52 stores AgeActual 52 and Age 50, the decade below.
        age.setText("52");
        assertEquals(50, Host.prefs().getInt("Age", 0));
        assertEquals(52, Host.prefs().getInt("AgeActual", 0));
        // 250 and x are both ignored, leaving the last accepted values in place.
        age.setText("250");
        age.setText("x");
        assertEquals(50, Host.prefs().getInt("Age", 0));
        assertEquals(52, Host.prefs().getInt("AgeActual", 0));

        skill.setSelection(2);
        // Spinner selection events are posted, so the looper has to run before Skill changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Host.prefs().getInt("Skill", -1));
    }
}
