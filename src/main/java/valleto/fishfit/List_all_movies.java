/*
 * Builds a scrolling list from the movie file saved in app storage, with one row per record, and
 * hands row taps to MovieClickListener.
 */
package valleto.fishfit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

/**
 * Lists every record of the downloaded movie list.
 */
public class List_all_movies extends FragmentActivity {

    MovieAdapter movieAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_all_movies);
        // The whole file is read at creation on the main thread. It is the same thisplace.json
        // that the main screen's download writes, as MovieListTest checks.
        movieAdapter = new MovieAdapter(new MovieJsonReader(getFilesDir() + "/thisplace.json").readAll(), this);
        ListView list = (ListView) findViewById(R.id.movie_list);
        list.setAdapter(movieAdapter);
        list.setOnItemClickListener(new MovieClickListener(this));
    }
}
