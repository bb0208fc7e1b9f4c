/*
 * Starts the launcher activity the app's manifest names, waits for its download, and prints its
 * buttons, its record count and the next screen it opened. The output is for a person to read;
 * nothing is asserted.
 */
package valleto.fishfit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its host: launches the manifest's launcher activity, waits
 * for the movie list and prints what the main screen holds. Not part of the tests: the README
 * runs it with the movie-list stand-in server up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.registerMedia();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher is looked up rather than named, so it follows the manifest. It must be
        // Main_Screen, or the cast in startMainScreen fails.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Main_Screen activity = Host.startMainScreen(Robolectric.buildActivity(launcher, launch));

        System.out.println("Started " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
        System.out.println("Records loaded: " + activity.records.size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // On a fresh preference file the main screen opens the intro, so that is what this usually
        // prints.
        System.out.println("It opened: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }

    /**
     * Walks the view tree depth first and prints buttons in layout order. Views that are neither
     * buttons nor groups are skipped.
     */
    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
