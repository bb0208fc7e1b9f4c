/*
 * Runs a four-step setup flow in one screen: gender, age, skill, then a summary. showCurrentStep
 * inflates the layout for currentStep and appends it into the inflate_here container, so earlier
 * steps stay visible below later ones. All step buttons share one SetUpClickListener built with
 * this activity. The summary reads the Gender, Skill and AgeActual preferences, and startOver
 * clears the container and redraws step one. An intro sound plays on creation, and Back is
 * ignored.
 */
package valleto.fishfit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SetUp extends FragmentActivity {

    /**
     * showCurrentStep reads this value. Values outside 1 to 4 add nothing but still return true.
     */
    int currentStep = 1;
    /**
     * Set to the screen width in pixels in onCreate.
     */
    int panelWidth = 0;
    boolean girlSelected = false;
    boolean processingClick = false;
    MediaPlayer mediaPlayer;
    /**
     * Guard against nested showCurrentStep calls: raised on entry and reset to 0 on every exit
     * path.
     */
    int inflateAttempts = 0;

    /**
     * One listener instance, built with this activity, serves every button across all steps.
     */
    View.OnClickListener clickListener = new SetUpClickListener(this);


    /**
     * Expects a focused view whenever the keyboard is accepting text, because getCurrentFocus() is
     * dereferenced without a check.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The container must be emptied before redrawing. Otherwise step one would be appended after
     * the old views, and lookups by id would find the older buttons first.
     */
    final void startOver() {
        Log.i("Testlog", "Reset");
        currentStep = 1;
        ((LinearLayout) findViewById(R.id.inflate_here)).removeAllViews();
        showCurrentStep();
    }


    /**
     * Returns false when a nested call is refused or when any exception is thrown. It returns true
     * otherwise, including for steps outside one to four, which add nothing.
     */
    public boolean showCurrentStep() {
        inflateAttempts++;

        // a nested call while inflating is refused and resets the counter
        if (inflateAttempts > 1) {
            Log.i("Testlog", "Locked out of inflate " + processingClick);

            Log.i("Testlog", "inflate " + processingClick);
            inflateAttempts = 0;
            return false;
        } else {
            Log.i("Testlog", "inflateing");
        }


        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/palatino_linotype.ttf");

        try {
            switch (currentStep) {
                case 1:
                    Log.i("Testlog", "ToFINAL!");
                    // Inflating with the container as root attaches the new views to it. Steps
                    // therefore accumulate instead of replacing each other.
                    inflater.inflate(R.layout.deflatedboygirld, (LinearLayout) findViewById(R.id.inflate_here));
                    Button button = (Button) findViewById(R.id.select_girl);
                    button.setTypeface(font);
                    button.setOnClickListener(clickListener);
                    button = (Button) findViewById(R.id.select_boy);
                    button.setTypeface(font);
                    button.setOnClickListener(clickListener);
                    break;
                case 2:
                    // The gender buttons from step one are still in the container, so they are
                    // found and disabled to lock the choice. Without them findViewById returns
                    // null, the exception is caught, and false is returned.
                    button = (Button) findViewById(R.id.select_girl);
                    button.setTypeface(font);
                    button.setEnabled(false);
                    button = (Button) findViewById(R.id.select_boy);
                    button.setTypeface(font);
                    button.setEnabled(false);
                    inflater.inflate(R.layout.deflated_age, (LinearLayout) findViewById(R.id.inflate_here));
                    button = (Button) findViewById(R.id.submit_age);
                    button.setOnClickListener(clickListener);
                    break;
                case 3:
                    // Step three appends the three skill buttons below the age view, all wired to
                    // the shared listener.
                    inflater.inflate(R.layout.deflated_skill, (LinearLayout) findViewById(R.id.inflate_here));
                    button = (Button) findViewById(R.id.select_beginner);
                    button.setTypeface(font);
                    button.setOnClickListener(clickListener);
                    button = (Button) findViewById(R.id.select_Advanced);
                    button.setOnClickListener(clickListener);
                    button.setTypeface(font);
                    button = (Button) findViewById(R.id.select_Intermediate);
                    button.setTypeface(font);
                    button.setOnClickListener(clickListener);
                    break;
                case 4:
                    Log.i("Testlog", "ToFINAL!");
                    inflater.inflate(R.layout.deflated_final, (LinearLayout) findViewById(R.id.inflate_here));
                    TextView text = (TextView) findViewById(R.id.gender_view);
                    text.setTypeface(font);
                    text = (TextView) findViewById(R.id.age_view);
                    text.setTypeface(font);
                    text = (TextView) findViewById(R.id.skill_view);
                    text.setTypeface(font);
                    text = (TextView) findViewById(R.id.age_final);
                    text.setTypeface(font);
                    text = (TextView) findViewById(R.id.skill_final);
                    text.setTypeface(font);
                    text = (TextView) findViewById(R.id.gender_indicator);
                    text.setTypeface(font);

                    // Reads the same preferences file Main_Screen uses; MODE_MULTI_PROCESS makes
                    // Android recheck the file for changes on this call.
                    SharedPreferences sh = getSharedPreferences("valleto.fishfit", Context.MODE_MULTI_PROCESS);
                    boolean gender = sh.getBoolean("Gender", true);

                    // A missing Gender key defaults to true and shows Female, matching
                    // Main_Screen's default.
                    if (gender) {
                        ((TextView) findViewById(R.id.gender_view)).setText("Female");
                    } else {
                        ((TextView) findViewById(R.id.gender_view)).setText("Male");
                    }

                    int skill = sh.getInt("Skill", 0);

                    // Skill values 0, 1 and 2 map to the three labels; any other value leaves the
                    // layout's own text.
                    switch (skill) {
                        case 0:
                            ((TextView) findViewById(R.id.skill_view)).setText("Beginner");
                            break;
                        case 1:
                            ((TextView) findViewById(R.id.skill_view)).setText("Intermediate");
                            break;
                        case 2:
                            ((TextView) findViewById(R.id.skill_view)).setText("Advanced");
                            break;
                    }

                    // AgeActual is a separate key from the Age value Main_Screen filters on; 0
                    // shows when it is missing.
                    int age = sh.getInt("AgeActual", 0);

                    ((TextView) findViewById(R.id.age_view)).setText(age + "");

                    // Both summary actions go through the shared listener, which decides between
                    // finishing and restarting.
                    findViewById(R.id.done).setOnClickListener(clickListener);
                    findViewById(R.id.start_over).setOnClickListener(clickListener);
                    break;
            }
            Log.i("Testlog", "success");
        } catch (Exception e) {
            Log.i("Testlog", e.getMessage());
            inflateAttempts = 0;
            return false;
        }
        inflateAttempts = 0;
        return true;
    }


    /**
     * Return without super, so Back cannot leave the setup flow.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("Testlog", "Starting ONE!");
        super.onCreate(savedInstanceState);
        Log.i("Testlog", "Starting 2!");
        setContentView(R.layout.activity_set_up);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getActionBar().hide();
        Log.i("Testlog", "Createing service");
        // create() returns a prepared player, so start() can follow directly; looping is turned
        // off after playback has begun.
        mediaPlayer = MediaPlayer.create(this.getApplication(), R.raw.intro_1);
        mediaPlayer.start();
        mediaPlayer.setLooping(false);
        Log.i("Testlog", "ajusting minwith");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        panelWidth = metrics.widthPixels;
        // Draws step one on creation, since currentStep starts at 1.
        showCurrentStep();
        Log.i("Testlog", "ajusting minwith");
        return;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Same menu actions as the home screen, each starting its target screen before the super
        // call supplies the return value.
        switch (item.getItemId()) {
            case R.id.video_list:
                Intent in = new Intent(this, List_all_movies.class);
                this.startActivity(in);
                break;
            case R.id.action_settings:
                Intent i = new Intent(this, Settings.class);
                startActivity(i);
                break;
            case R.id.action_about:
                Intent intent = new Intent(this, Single_video.class);
                intent.putExtra("Content", "Daniel Hartley is a Golf Fitness instructor on the PGA Tour, most notably for 2x Master's Champion Bubba Watson. Hart, as he is known on Tour, designs golf specific workouts for professional golfers based on their performance goals and personal needs.\n" +
                        "He has worked with Bryce Molder, Jeff Overton, Chris Stroud, Ryan Moore, Bubba Watson, and many other PGA Tour pros.\n" +
                        "He has helped dozens of golfers, at all different skill levels, reach their peak performance through physical conditioning and golf instruction. His philosophy of functional training combined with golf-specific motor learning drills has elevated him to the forefront of the Golf Fitness world.");
                intent.putExtra("Movie", "android.resource://" + getPackageName() + "/" + R.raw.about_video);
                intent.putExtra("Reps", "ALLL DAY");
                intent.putExtra("RepDes", "");
                intent.putExtra("Title", "About");
                intent.putExtra("about", "About");
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
