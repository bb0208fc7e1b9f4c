package valleto.fishfit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Display for locked out videos until the user pays and unlocks the app
 */
public class LockedVideoFragment extends Fragment   implements MediaPlayer.OnPreparedListener{

    // Page position within the pager
    int sectionNumber;

    private String param1;
    private String param2;

    // Unlock sound, started when this page is shown
    static MediaPlayer player;

    // Unlock button clicked
    OnFragmentInteractionListener listener;

    /**
     * The section number goes both into the field and into the arguments. onCreate reads it back
     * from the arguments, so a fragment recreated from them gets it too.
     */
    public static LockedVideoFragment newInstance(int sectionNumber, String param1, String param2) {
        LockedVideoFragment fragment = new LockedVideoFragment();
        fragment.sectionNumber = sectionNumber;
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sectionNumber = getArguments().getInt("section_number");
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is static and shared with every instance and with VideoFragment, so this
        // releases it for all of them.
        if(player != null)
            player.release();
    }

    /**
     * Pulls the gender setting to pick the color scheme
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View to be displayed for user
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.locked_video, container, false);
        // This is the same preferences file that VideoFragment and MovieAdapter read the Gender
        // flag from.
        SharedPreferences prefs = getActivity().
                getSharedPreferences("valleto.fishfit", Context.MODE_PRIVATE);

        // Sections 1 to 4 pick a highlight view in this page. Any other value keeps the video2
        // lookup from above and sets no colour on it.
        final int sectionNumber = getArguments().getInt("section_number");
        Log.i("Testlog", "" + sectionNumber);
        int color = getResources().getColor(R.color.viking);
        View showVideo = rootView.findViewById(R.id.video2);
        switch (sectionNumber) {
            // Actual colors performed in below step
            case 1:
                showVideo = rootView.findViewById(R.id.video2);
                showVideo.setBackgroundColor(color);
                break;
            case 2:
                showVideo = rootView.findViewById(R.id.video3);
                showVideo.setBackgroundColor(color);
                break;
            case 3:
                showVideo = rootView.findViewById(R.id.video4);
                showVideo.setBackgroundColor(color);
                break;
            case 4:
                showVideo = rootView.findViewById(R.id.video4);
                showVideo.setBackgroundColor(color);
                break;
        }

        // Updated font displays
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helveticaneuethin.ttf");
        TextView label = ((TextView) rootView.findViewById(R.id.section_label));
        label.setTypeface(font);
        TextView desc = ((TextView) rootView.findViewById(R.id.section_description));
        desc.setTypeface(font);
        TextView bottomUnlock = ((TextView) rootView.findViewById(R.id.bottomunlock_lockscreen));
        bottomUnlock.setTypeface(font);
        TextView unlock = ((TextView) rootView.findViewById(R.id.unlock_lockscreen));
        unlock.setTypeface(font);
        TextView about = ((TextView) rootView.findViewById(R.id.about_lockscreen));
        about.setTypeface(font);

        // Alternate color scheme by gender setting
        boolean gender = prefs.getBoolean("Gender", true);
        // Gender defaults to true when unset, so the orchid scheme is the default. It repaints the
        // highlight chosen in the switch.
        if(gender){

            int color1 = getResources().getColor(R.color.orchid);
            rootView.findViewById(R.id.inTextBar).setBackgroundColor(color1);
            rootView.findViewById(R.id.videoDivider).setBackgroundColor(color1);
            showVideo.setBackgroundColor(color1);

            ((TextView) rootView.findViewById(R.id.section_label)).setTextColor(color1);
            ((TextView) rootView.findViewById(R.id.bottomunlock_lockscreen)).setTextColor(color1);
        }

        // Listener for buttons
        LockedClickListener locked = new LockedClickListener(this);
        // Unlock and bottom unlock go to the listener. About opens the About screen, as handled in
        // LockedClickListener.
        rootView.findViewById(R.id.unlock_lockscreen).setOnClickListener(locked);
        rootView.findViewById(R.id.bottomunlock_lockscreen).setOnClickListener(locked);
        rootView.findViewById(R.id.about_lockscreen).setOnClickListener(locked);

        return rootView;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the interface, listener stays null and only a log
            // line records it.
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            Log.i("Testlog", activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Play sound as soon as the first locked page is shown
        if(isVisibleToUser && sectionNumber == 1 && player != null){

            if(!player.isPlaying()){
                Log.i("Testlog", "playing? "+player.isPlaying());
                player.start();
                player.setLooping(false);
            }
            Log.i("Testlog", "playing? "+player.isPlaying());
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // When registered as the prepare listener, this holds playback until setUserVisibleHint
        // starts it.
        player.pause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the detached activity.
        listener = null;
    }

}
