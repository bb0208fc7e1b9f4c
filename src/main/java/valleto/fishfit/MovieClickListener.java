/*
 * Opens Single_video for the tapped list row, copying the Movie's fields into the intent extras
 * under the keys the about screen also uses.
 */
package valleto.fishfit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles actions attached to element click within listView
 */
class MovieClickListener implements AdapterView.OnItemClickListener {
    final List_all_movies owner;

    MovieClickListener(List_all_movies parent){

        owner = parent;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The row position indexes the adapter's list directly.
        Movie clicked = owner.movieAdapter.getMovie(i);
        Intent single = new Intent(owner.getBaseContext(), Single_video.class);

        single.putExtra("Content", clicked.content);
        single.putExtra("Movie", clicked.link);
        // The int reps becomes text, for example 12 becomes "12".
        single.putExtra("Reps", ""+clicked.reps);
        single.putExtra("RepDes", clicked.repType);
        single.putExtra("Title", clicked.title);

        owner.startActivity(single);

    }
}
