/*
 * Plays a bundled intro video full screen with the action bar hidden, then opens SetUp when
 * playback ends. The back button is swallowed, so the video cannot be left that way. onCreate and
 * onResume both bind the raw resource to the VideoView and start it, and each registers this
 * activity as the completion listener that launches SetUp.
 */
package valleto.fishfit;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.VideoView;

public class Intero_Video extends FragmentActivity implements MediaPlayer.OnCompletionListener {

    private VideoView videoView;


    /**
     * Returning without calling super skips the default finish, so Back has no effect on this
     * screen.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Runs when the video reaches its end. SetUp is started on top, and this activity is not
     * finished, so it stays on the back stack.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Intent intent = new Intent(this, SetUp.class);

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("Testlog", "In Video");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intero__video);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getActionBar().hide();
        Log.i("Testlog", "In Video");

        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro_video);


        videoView = (VideoView) findViewById(R.id.intro);
        videoView.setVideoURI(uri);

        videoView.start();

        videoView.setOnCompletionListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Pausing here stops playback while the screen is hidden; onResume then reloads the video
     * rather than resuming this paused position.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }


    /**
     * On first launch onResume follows onCreate, so the URI is set and playback started a second
     * time. After returning from the background, setVideoURI restarts the video from the
     * beginning.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro_video);
        videoView = (VideoView) findViewById(R.id.intro);
        videoView.setVideoURI(uri);
        videoView.start();

        videoView.setOnCompletionListener(this);
    }

}
