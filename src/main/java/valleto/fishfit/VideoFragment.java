/*
 * Shows one pager page with an exercise video, its title, description and reps. newInstance packs
 * the values into arguments. onCreateView reads them back, sets fonts and colours, and starts
 * loading the video. Playback begins in onPrepared if the page is already the shown one, or in
 * setUserVisibleHint when it becomes shown. Hiding the page pauses the video and hides the
 * controller. Becoming shown also stops and recreates LockedVideoFragment's static unlock-sound
 * player if it is playing.
 */
package valleto.fishfit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

public class VideoFragment extends Fragment implements MediaPlayer.OnPreparedListener{
    /**
     * Created only in onCreateView. setUserVisibleHint can run earlier, so its use there is
     * wrapped in a catch.
     */
    MediaController controller;

    /**
     * Page number counted from 1; VideoPagerAdapter passes position plus one.
     */
    int sectionNumber;
    // Newly created fragment hooked into ViewPager
    public static VideoFragment newInstance(int sectionNumber, String content, String link, String title, String reps, String repType) {

        // Construct and attach arguments bundled
        VideoFragment fragment = new VideoFragment();
        // The value goes into the arguments as well, so onCreate can restore it for a fragment
        // recreated from saved state.
        fragment.sectionNumber = sectionNumber;
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putString("link", link);
        args.putString("title", title);
        args.putString("reps", reps);
        args.putString("repDes", repType);
        Log.i("Testlog", content);
        args.putString("cont", content);
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.i("Testlog", "ONCREATE");

        // Inflate XML that is key displayed for videos
        View rootView = inflater.inflate(
                R.layout.fragment_video_display, container, false);

        SharedPreferences prefs = getActivity().
                getSharedPreferences("valleto.fishfit", Context.MODE_PRIVATE);

        // Update text fields with passed reference points
        TextView label = ((TextView) rootView.findViewById(R.id.section_label));
        label.setText(getArguments().getString("title"));
        TextView desc = ((TextView) rootView.findViewById(R.id.section_description));
        desc.setText(getArguments().getString("cont"));
        TextView reps = ((TextView) rootView.findViewById(R.id.reps_display));
        // The reps text gets an "x" suffix, for example "12" shows as "12x".
        reps.setText(getArguments().getString("reps") + "x");
        TextView repType = ((TextView) rootView.findViewById(R.id.reptype_display));
        repType.setText(getArguments().getString("repDes"));

        VideoView videoHolder = ((VideoView) rootView.findViewById(R.id.section_video));
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helveticaneuethin.ttf");
        label.setTypeface(font);
        desc.setTypeface(font);
        reps.setTypeface(font);
        repType.setTypeface(font);

        // Set up controller for video
        controller = new MediaController(rootView.getContext());
        videoHolder.setMediaController(controller);
        // The anchor decides where the controller's bar appears over the video.
        controller.setAnchorView(videoHolder);

        // Dynamically color videos
        final int sectionNumber = getArguments().getInt("section_number");
        int pageColor = getResources().getColor(R.color.viking);
        // Sections 1 to 4 highlight video1 to video4. Any other section keeps this lookup of
        // video1 and gives it no colour.
        View showVideo = rootView.findViewById(R.id.video1);
        switch (sectionNumber) {
            // Actual colors performed in below step
            case 1:
                showVideo = rootView.findViewById(R.id.video1);
                showVideo.setBackgroundColor(pageColor);
                break;
            case 2:
                showVideo = rootView.findViewById(R.id.video2);
                showVideo.setBackgroundColor(pageColor);
                break;
            case 3:
                showVideo = rootView.findViewById(R.id.video3);
                showVideo.setBackgroundColor(pageColor);
                break;
            case 4:
                showVideo = rootView.findViewById(R.id.video4);
                showVideo.setBackgroundColor(pageColor);
                break;
        }

        // Alternate color scheme by gender setting (over write above)
        boolean gender = prefs.getBoolean("Gender", true);
        // With the default true, orchid overwrites the section highlight set above. It also
        // colours the text bar, the divider, the reps background and the title text.
        if(gender){

            int color = getResources().getColor(R.color.orchid);
            rootView.findViewById(R.id.inTextBar).setBackgroundColor(color);
            rootView.findViewById(R.id.videoDivider).setBackgroundColor(color);
            showVideo.setBackgroundColor(color);
            reps.setBackgroundColor(color);
            label.setTextColor(color);
        }

        // Grab movie uri from arguments
        String link = getArguments().getString("link").replace("mov","mp4");
        Log.i("Testlog", "Updated "+ link );
        // The link was changed with replace, which changes every "mov" in it and not only the
        // extension. For example, "a/remove.mov" becomes "a/remp4e.mp4".
        Uri uri=Uri.parse(link);

        // Set up and preload video
        videoHolder.setVideoURI(uri);
        // Loading continues in the background; onPrepared fires when the video is ready.
        videoHolder.setOnPreparedListener(this);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            try{
                // Play video as soon as visible
                VideoView vid = (VideoView) getView().findViewById(R.id.section_video);
                // Before the view exists, getView returns null and the exception is swallowed.
                // Playback then starts in onPrepared, because the hint is already true.
                vid.start();
            }catch(Exception e){

            }

            // Stop locked screen sound MediaPlayer
            if( LockedVideoFragment.player != null && LockedVideoFragment.player.isPlaying()){
                // Stopping leaves the player unusable for start, so it is released and replaced
                // with a fresh one from MediaPlayer.create. The next locked page can then play the
                // unlock sound again.
                LockedVideoFragment.player.stop();
                LockedVideoFragment.player.release();
                LockedVideoFragment.player = MediaPlayer.create(getActivity(), R.raw.unlock);
            }
        }else{ // Stop playing video when not shown
            try{
                // controller is null until onCreateView runs; the resulting exception is ignored.
                controller.hide();
            }catch(Exception e){

            }
            try{
                VideoView vid = (VideoView) getView().findViewById(R.id.section_video);
                vid.pause();
            }catch(Exception e){

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the key is missing.
        sectionNumber = getArguments().getInt("section_number", 0);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.i("Testlog", "DONE LOADING");

        // Remove whirlwheel on ready
        getView().findViewById(R.id.video_loading).setVisibility(View.INVISIBLE);

        // Replaces inflate_video's layout with full width and content height once the video is
        // ready.
        getView().findViewById(R.id.inflate_video).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT
                ,LinearLayout.LayoutParams.WRAP_CONTENT));

        // If loaded when on screen, go. A pager's preloaded neighbour pages are visible views too,
        // so the pager's hint tells the shown page.
        if(getUserVisibleHint())
            mediaPlayer.start();
    }
}
