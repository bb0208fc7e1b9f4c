/*
 * Collects what the tests share: the app's preference file, a media provider that gives every
 * source a length, a wait for the main screen's asynchronous download, and intents shaped like the
 * ones the app sends. exercises() and oneVideo() describe the same first exercise, Squat, so
 * assertShowsFirstExercise can check either the pager or the single video page.
 */
package valleto.fishfit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/**
 * The host's part, which a device does by itself (media has a length, the main screen's download
 * result is delivered), and what the screens are started with.
 */
class Host {

    // The app's settings, as every screen reads them
    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. The name must match the app's, or the tests would read a
        // separate file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("valleto.fishfit", 0);
    }

    static void registerMedia() {
        // Every data source reports a 1000 ms duration and a 0 ms preparation delay, so players
        // prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // Starts the main screen, then waits until its download task hands it the records, or ten
    // seconds pass
    static Main_Screen startMainScreen(ActivityController<? extends Activity> controller) throws InterruptedException {
        Main_Screen screen = (Main_Screen) controller.get();
        // The list held before setup is kept so that its replacement can be detected by identity
        // rather than content. A new empty list, as from a failed download, therefore also counts
        // as delivered.
        List before = screen.records;
        controller.setup();
        // 200 rounds of 50 ms make the ten seconds. Each round runs the main looper, so a result
        // the task posts there is handled.
        for (int i = 0; i < 200 && screen.records == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screen is returned even if nothing arrived; callers then see the list that was there
        // before setup.
        return screen;
    }

    // What Main_Screen hands VideoDisplay for one category
    static Intent exercises() {
        return new Intent(RuntimeEnvironment.getApplication(), VideoDisplay.class)
                .putExtra("Movies", new String[]{"http://127.0.0.1:8642/videos/1.mov", "l2", "l3", "l4"})
                .putExtra("Title", new String[]{"Squat", "Lunge", "Plank", "Twist"})
                .putExtra("Content", new String[]{"Feet apart, sit back.", "c2", "c3", "c4"})
                .putExtra("Reps", new String[]{"12", "10", "8", "6"})
                .putExtra("RepDes", new String[]{"Reps", "Sets", "Reps", "Sets"});
    }

    // What the list of all videos hands Single_video
    static Intent oneVideo() {
        return new Intent(RuntimeEnvironment.getApplication(), Single_video.class)
                .putExtra("Content", "Feet apart, sit back.").putExtra("Movie", "http://127.0.0.1:8642/videos/1.mov")
                .putExtra("Reps", "12").putExtra("RepDes", "Reps").putExtra("Title", "Squat");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The exercise page of the first record that exercises() and oneVideo() hand on
    static void assertShowsFirstExercise(Activity activity) {
        assertEquals("Squat", text(activity, R.id.section_label));
        assertEquals("Feet apart, sit back.", text(activity, R.id.section_description));
        // A rep count of 12 is shown with an x after it.
        assertEquals("12x", text(activity, R.id.reps_display));
        assertEquals("Reps", text(activity, R.id.reptype_display));
        // The intent carries a .mov link but the video view gets .mp4, so the exercise page swaps
        // the extension.
        assertEquals("http://127.0.0.1:8642/videos/1.mp4",
                shadowOf((VideoView) activity.findViewById(R.id.section_video)).getVideoURIString());
    }
}
