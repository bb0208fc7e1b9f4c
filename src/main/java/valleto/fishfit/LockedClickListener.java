/*
 * Handles clicks on the locked page's buttons. The about button stops the unlock sound that the
 * owning fragment shares. It then opens Single_video with a fixed about text and a video bundled
 * in the app. Any other clicked view is passed to the owning fragment's activity listener.
 */
package valleto.fishfit;

import android.content.Intent;
import android.view.View;

class LockedClickListener implements View.OnClickListener{
    /**
     * Fragment that supplies the activity for the intent, the static unlock-sound player and the
     * interaction listener.
     */
    final LockedVideoFragment owner;

    LockedClickListener(LockedVideoFragment parent){
        owner = parent;

    }
    @Override
    public void onClick(View view) {

        // LockedVideoFragment registers this listener on three views: about_lockscreen,
        // unlock_lockscreen and bottomunlock_lockscreen.
        switch(view.getId()){
            case R.id.about_lockscreen:

                // Card display class
                Intent single = new Intent(owner.getActivity(), Single_video.class);

                // Stops unlock sound
                owner.player.stop();
                String aboutText =
                "Daniel Hart is a Golf Fitness instructor on the PGA Tour, most notably for 2x Master's Champion Bubba Watson. " +
                        "Dan, as he is known on Tour, designs golf specific workouts for professional golfers based on their performance " +
                        "goals and personal needs.\n" +
                        "He has worked with Bryce Molder, Jeff Overton, Chris Stroud, Ryan Moore, Bubba Watson, and many other PGA Tour pros.\n" +
                        "He has helped dozens of golfers, at all different skill levels, reach their peak performance through physical " +
                        "conditioning and golf instruction. His philosophy of functional training combined with golf-specific motor " +
                        "learning drills has elevated him to the forefront of the Golf Fitness world.";
                String movie = "android.resource://" + owner.getActivity().getPackageName() + "/" + R.raw.about_video;

                // Pack all relevant info for user display
                single.putExtra("Content", aboutText);
                single.putExtra("Movie", movie);
                single.putExtra("Reps", "ALLL DAY");
                single.putExtra("RepDes", "");
                single.putExtra("Title", "About");
                // Only this path sets the "about" extra; MovieClickListener sends the same five
                // other keys without it.
                single.putExtra("about", "About");

                owner.startActivity(single);
                break;
            default:
                // Both unlock buttons land here and are handed to the activity, which
                // LockedVideoFragment.onAttach cast to OnFragmentInteractionListener.
                owner.listener.onFragmentInteraction(view);
                break;
        }
    }
}
