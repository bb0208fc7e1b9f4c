package valleto.fishfit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/**
 * The host's part, which a device does by itself: media has a length, and the main screen's
 * download result is delivered.
 */
class Host {

    static void registerMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // Until the download task hands its records to the screen, or ten seconds pass
    static void waitForMovies(Main_Screen screen) throws InterruptedException {
        List before = screen.records;
        for (int i = 0; i < 200 && screen.records == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
