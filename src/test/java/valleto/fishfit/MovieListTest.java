/*
 * Tests the movie list from both ends. It is downloaded through the main screen from a local
 * server and turned into category intents, and it is parsed directly by MovieJsonReader from
 * temporary files. The reader cases pin down which JSON shapes yield records and which lose the
 * whole list.
 */
package valleto.fishfit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieListTest {

    @Before
    public void setUp() {
        Host.registerMedia();
        // Marks the first launch as done, so the main screen skips the intro and shows its
        // buttons.
        Host.prefs().edit().putBoolean("firstTimeOpening", false).commit();
    }

    @Test
    public void downloadedListFeedsTheCategoryButtons() throws Exception {
        // The server answers on the URL the app is configured with, so no app setting has to
        // change.
        HttpServer server = MovieListServer.start(RuntimeEnvironment.getApplication().getString(R.string.movie_list_url));
        try {
            // Age 30 and skill 2 decide which records the category buttons pick.
            Host.prefs().edit().putInt("Age", 30).putInt("Skill", 2).commit();
            Main_Screen main = Host.startMainScreen(Robolectric.buildActivity(Main_Screen.class));
            // 192 is the whole catalogue. The saved file must also be non-empty, since
            // List_all_movies reads it later.
            assertEquals(192, main.records.size());
            assertTrue(new File(main.getFilesDir(), "thisplace.json").length() > 0);

            // A record with an empty last field still opens
            for (Object o : main.records) {
                Movie record = (Movie) o;
                // Only the record in the chosen age and skill group is edited; records with the
                // same title in other groups are left alone.
                if (record.title.equals("golfDrills 4") && record.ageGroup == 30 && record.skillLevel == 2) {
                    // The record is changed in memory after loading, so the button press reads the
                    // live list, not the file.
                    record.repType = "";
                }
            }
            // drills_select picks the golfDrills category, and its four titles arrive in order 1
            // to 4.
            main.findViewById(R.id.drills_select).performClick();
            Intent display = shadowOf(main).getNextStartedActivity();
            assertEquals(VideoDisplay.class.getName(), display.getComponent().getClassName());
            assertArrayEquals(new String[]{"golfDrills 1", "golfDrills 2", "golfDrills 3", "golfDrills 4"},
                    display.getStringArrayExtra("Title"));
            assertEquals("Exercise 1 of the Advanced golfDrills set for the 30s.", display.getStringArrayExtra("Content")[0]);
            assertEquals("http://127.0.0.1:8642/videos/117.mov", display.getStringArrayExtra("Movies")[0]);
            // Reps arrive as strings, and the cleared repType arrives as an empty entry rather
            // than being dropped.
            assertArrayEquals(new String[]{"8", "10", "12", "14"}, display.getStringArrayExtra("Reps"));
            assertArrayEquals(new String[]{"Reps", "Sets", "Reps", ""}, display.getStringArrayExtra("RepDes"));
        } finally {
            // stop(0) returns without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void deadServerGivesNoRecordsAndButtonsOpenNothing() throws Exception {
        // With no server the download fails, and the main screen still receives a new list, which
        // is empty.
        Main_Screen main = Host.startMainScreen(Robolectric.buildActivity(Main_Screen.class));
        assertEquals(0, main.records.size());
        main.findViewById(R.id.exercises_select).performClick();
        // A category press with no records starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static List read(String json) throws Exception {
        // Each case writes its own temporary file, so cases share no data.
        File file = File.createTempFile("movies", ".json");
        Files.writeString(file.toPath(), json);
        return new MovieJsonReader(file.getPath()).readAll();
    }

    @Test
    public void readerRules() throws Exception {
        // Two trailing top-level values are skipped
        List movies = read("[{\"ageGroup\":40,\"skillLevel\":1,\"category\":\"mobility\",\"title\":\"A\","
                + "\"content\":\"c\",\"link\":\"l\",\"id\":9,\"reps\":5,\"reptype\":\"Reps\"},"
                + "{\"title\":\"B\",\"reptype\":\"Sets\"}] 2 \"2026-12-15\"");
        // The 2 and the string after the array are skipped. The second object, which lacks most
        // keys, still counts because it has reptype.
        assertEquals(2, movies.size());
        Movie first = (Movie) movies.get(0);
        assertEquals(40, first.ageGroup);
        assertEquals(1, first.skillLevel);
        assertEquals("mobility", first.category);
        assertEquals(5, first.reps);
        assertEquals("Sets", ((Movie) movies.get(1)).repType);
        // Only reptype closes a record
        assertEquals(1, read("[{\"title\":\"A\",\"reptype\":\"Reps\"},{\"title\":\"B\"}]").size());
        // An unknown key loses the whole list
        assertEquals(0, read("[{\"title\":\"A\",\"colour\":\"red\",\"reptype\":\"Reps\"}] 1 2").size());
    }
}
