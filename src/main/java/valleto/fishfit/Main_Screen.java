/*
 * Home screen offering four exercise categories. A MovieRepository built in onCreate receives the
 * records list and this activity as listener, and onMoviesLoaded swaps in the loaded list. A
 * category button click filters those records by category and by the saved age and skill, packs up
 * to four matches as '@'-joined strings, then splits them into five index-aligned arrays sent to
 * VideoDisplay. onCreate also opens the intro video on first use, plays a sound chosen by intent
 * extras, and colours the top bar by the Gender preference, which onResume refreshes.
 */
package valleto.fishfit;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class Main_Screen extends FragmentActivity implements View.OnClickListener,
        OnMoviesLoadedListener {

    /**
     * Starts empty and is replaced wholesale by onMoviesLoaded; onClick refuses to act until it
     * holds more than 190 entries.
     */
    List records = new ArrayList();
    /**
     * Holds the most recently created player. If both ThankYou and FirstTime extras are true, the
     * second create replaces the first reference and onDestroy only reaches the second.
     */
    MediaPlayer mediaPlayer;

    /**
     * True only when an active network exists and reports itself connected; a null NetworkInfo, as
     * when nothing is active, gives false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }


    }

    @Override
    public void onMoviesLoaded(List movies) {
        Log.i("Testlog", "WORKS");
        records = movies;
        Log.i("Testlog", "StillWORKS");
    }

    /**
     * Reads Skill (default 0) and Age (default 20) from preferences and walks records in order. It
     * keeps entries whose category equals the argument exactly and whose ageGroup and skillLevel
     * both equal the saved values, stopping after four. With six matches, only the first four in
     * list order come back; with none, the list is empty.
     */
    public List getExercisesByCategory(String category) {
        List list = new ArrayList();
        SharedPreferences sh = getSharedPreferences("valleto.fishfit",Context.MODE_PRIVATE);
        int skill = sh.getInt("Skill",0);
        int age = sh.getInt("Age",20);

        String string = "";
        Log.i("Testlog", "Size " + records.size());

        int count = 0;

        int len = records.size();



        //skill and age do it
        Log.i("Testlog", "test");
        for (int i = 0; i < len; i++) {

            // The cap of four matches the four-slot arrays in onClick; a fifth entry would index
            // past them there.
            if(count == 4){
                break;
            }

            // Every element is cast to Movie, and category matching uses case-sensitive equals
            // against the button's fixed key.
            if (((Movie) records.get(i)).category.equals(category)) {
                //both the age and skill are good
                if(((Movie) records.get(i)).ageGroup == age && ((Movie) records.get(i)).skillLevel == skill){
                    // Fields are joined in the order content, link, title, reps, repType, which
                    // onClick's split indices rely on; non-string fields are turned into text by
                    // concatenation.
                    string = ((Movie) records.get(i)).content;
                    string += ("@" + ((Movie) records.get(i)).link);
                    string += ("@" + ((Movie) records.get(i)).title);
                    string += ("@" + ((Movie) records.get(i)).reps);
                    string += ("@" + ((Movie) records.get(i)).repType);
                    list.add(string);
                    count++;

                }

            }
        }
        Log.i("Testlog", "Done Looking "+ list.size());


        return list;
    }

    @Override
    public void onClick(View v) {

        Intent type = new Intent(this, VideoDisplay.class);

        // More than 190 records is taken as the sign that loading finished. Below that threshold a
        // click only logs and nothing opens.
        if (records.size() > 190) {

            // Fixed at four slots. When fewer than four records match, the remaining slots stay
            // null and are still sent in the intent.
            String[] content = new String[4];
            String[] movies = new String[4];
            String[] title = new String[4];
            String[] reps = new String[4];
            String[] repDes = new String[4];
            List list = null;


            switch (v.getId()) {
                case R.id.exercises_select:
                    list = getExercisesByCategory("exercises");
                    break;
                case R.id.warmup_select:
                    list = getExercisesByCategory("warmUp");
                    break;
                case R.id.drills_select:
                    list = getExercisesByCategory("golfDrills");
                    break;
                case R.id.mobility_select:
                    list = getExercisesByCategory("mobility");
                    break;
                // Clicks from any view other than the four category buttons end here without
                // starting VideoDisplay.
                default:
                    return;
            }

            int i = 0;

            for (Object s : list) {
                // Each entry is "content@link@title@reps@repType", so five parts are expected. An
                // '@' inside any field shifts every later field. The -1 keeps empty trailing fields.
                String[] fields = ((String) s).split("@", -1);
                content[i] = fields[0];
                movies[i] = fields[1];
                title[i] = fields[2];
                reps[i] = fields[3];
                repDes[i] = fields[4];
                i++;
            }


            // Slot i in every array describes the same record, so the receiver can read them in
            // parallel.
            type.putExtra("Movies", movies);
            type.putExtra("Title", title);
            type.putExtra("Content", content);
            type.putExtra("Reps", reps);
            type.putExtra("RepDes", repDes);
            startActivity(type);
        } else {
            Log.i("Testlog", "failed to load the json to mainscreen");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__screen);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle("");
        SharedPreferences sh = getSharedPreferences("valleto.fishfit", Context.MODE_PRIVATE);

        boolean network_available = this.isNetworkConnected();

        if (network_available) {
        }

        // A missing preference counts as true, so the intro video is started over this screen.
        // This activity still finishes its own setup underneath.
        if (sh.getBoolean("firstTimeOpening", true)) {
            Intent i = new Intent(this, Intero_Video.class);
            startActivity(i);
        }

        // getExtras() returns null when the intent carries no extras; the resulting
        // NullPointerException is caught below. Because both reads share this try, a missing
        // bundle skips both sounds.
        try {
            boolean thankYou = getIntent().getExtras().getBoolean("ThankYou", false);

            if (thankYou) {
                // create() on the application context returns an already prepared player, and the
                // thank-you dialog is shown over the screen while it plays.
                mediaPlayer = MediaPlayer.create(this.getApplication(), R.raw.purchased);
                mediaPlayer.start(); // no need to call prepare(); create() does that for you
                new ThankYouDialog().show(getFragmentManager(), "");
            }

            boolean firstTime = getIntent().getExtras().getBoolean("FirstTime", false);

            if (firstTime) {
                mediaPlayer = MediaPlayer.create(this.getApplication(), R.raw.categories);
                mediaPlayer.start();
            }

        } catch (NullPointerException e) {
            // no extras were passed
        }

        // The instance is not kept. Results come back only through onMoviesLoaded on this
        // listener.
        new MovieRepository(getApplicationContext(), records, this);

        ActionBar bar = getActionBar();

        // Only the female case is coloured here; onResume, which runs right after, sets either
        // colour.
        if (sh.getBoolean("Gender", true)) {
            findViewById(R.id.upperline_mainpage).setBackgroundColor(getResources().getColor(R.color.orchid));
        }

        bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_fishfitdarkgray));
        Button button = (Button) findViewById(R.id.exercises_select);
        button.setOnClickListener(this);
        button = (Button) findViewById(R.id.warmup_select);
        button.setOnClickListener(this);
        button = (Button) findViewById(R.id.drills_select);
        button.setOnClickListener(this);
        button = (Button) findViewById(R.id.mobility_select);
        button.setOnClickListener(this);

        button = (Button) findViewById(R.id.exercises_select);
        // The font is loaded from assets once and shared by all four buttons.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/helveticaneuethin.ttf");
        button.setTypeface(font);
        button = (Button) findViewById(R.id.warmup_select);
        button.setTypeface(font);
        button = (Button) findViewById(R.id.drills_select);
        button.setTypeface(font);
        button = (Button) findViewById(R.id.mobility_select);
        button.setTypeface(font);

    }

    // Create a Dialog using default AlertDialog builder


    @Override
    protected Dialog onCreateDialog(int id) {

        // Only id 1 produces a dialog; any other id returns null.
        Dialog dialog = null;

        switch (id) {
            case 1:                                                           // current dialog
                Log.i("Testlog", "yesssss");
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                layoutInflater.inflate(R.layout.thankyou_dialog, null);
                dialog = new AlertDialog.Builder(this).create();
                break;

            default:
                break;
        }
        return dialog;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main__screen, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        // Stopping and releasing frees the player's native resources; the null check covers
        // launches where neither sound extra was set.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each handled item starts its screen and then still falls through to the super call for
        // the return value.
        switch (item.getItemId()) {

            case R.id.video_list:
                this.startActivity(new Intent(this, List_all_movies.class));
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
                // The About entry reuses the single-video screen, passing the bundled about video
                // as a resource URI plus fixed text fields.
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


    /**
     * Runs on every return to this screen, for example after Settings, so a changed Gender
     * preference recolours the top line without recreating the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sh = getSharedPreferences("valleto.fishfit", Context.MODE_PRIVATE);
        if (sh.getBoolean("Gender", true)) {
            findViewById(R.id.upperline_mainpage).setBackgroundColor(getResources().getColor(R.color.orchid));
        } else {
            findViewById(R.id.upperline_mainpage).setBackgroundColor(getResources().getColor(R.color.dull_cyan));
        }
    }
}
