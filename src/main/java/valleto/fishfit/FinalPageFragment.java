/*
 * Supplies the last page of the exercise pager: a fixed layout that takes no arguments and keeps
 * no state, so every instance looks the same whatever newInstance receives.
 */
package valleto.fishfit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The closing page of the pager once every video is unlocked.
 */
public class FinalPageFragment extends Fragment {

    // The pager passes placeholder parameters, as to LockedVideoFragment; the page shows a fixed message.
    public static FinalPageFragment newInstance(String param1, String param2) {
        return new FinalPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the pager, which adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_final_page, container, false);
    }
}
