package valleto.fishfit;

import android.view.View;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity.
 */
public interface OnFragmentInteractionListener {
    /**
     * The clicked button is passed, so implementers can branch on its id.
     */
    public void onFragmentInteraction(View button);
}
