/*
 * Builds the five pages of VideoDisplay's pager from its parallel arrays contents, links, titles,
 * reps and repTypes. When purchasedProduct is false, position 0 is a video page and positions 1 to
 * 4 are locked pages. When it is true, positions 0 to 3 are video pages and position 4 is the
 * final page.
 */
package valleto.fishfit;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

public class VideoPagerAdapter extends FragmentPagerAdapter{
    final VideoDisplay owner;

    public VideoPagerAdapter(VideoDisplay parent,android.support.v4.app.FragmentManager fm) {
        super(fm);
        owner = parent;
    }

    @Override
    public Fragment getItem(int position) {

        // Check for locked version
        SharedPreferences unlocked = owner.getSharedPreferences("valleto.fishfit", Context.MODE_MULTI_PROCESS);
        // The flag is read on each getItem with MODE_MULTI_PROCESS and defaults to false, which
        // means locked.
        Fragment prod;
        if(!unlocked.getBoolean("purchasedProduct", false)) {

            Log.i("Testlog", " locked version ");
            // First element always shows standard exercise info
            if (position == 0) {
                // The arrays need at least one entry when locked and four when unlocked, since
                // position indexes them directly.
                prod = VideoFragment.newInstance(position+1, owner.contents[position], owner.links[position],
                        owner.titles[position], owner.reps[position], owner.repTypes[position]);
            } else {

                // Locked pages get section number equal to position, so the page at position 1 has
                // section 1, the one that plays the unlock sound when shown.
                Log.i("Testlog", " LOCKED SCREEN ");

                // Other elements show locked version
                prod = LockedVideoFragment.newInstance(position, "this", "that");
            }
        } else{
            if (position < 4)
                prod = VideoFragment.newInstance(position + 1, owner.contents[position], owner.links[position],
                        owner.titles[position], owner.reps[position], owner.repTypes[position]);
            else
                prod = FinalPageFragment.newInstance("this", "that");
        }

        return prod;
    }

    @Override
    public int getCount() {
        // Show 5 total pages.
        return 5;
    }
}
