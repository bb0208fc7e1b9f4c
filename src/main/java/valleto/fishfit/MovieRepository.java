/*
 * Starts the movie-list download as soon as it is constructed. There is no separate start call, so
 * each new repository fetches once.
 */
package valleto.fishfit;

import android.content.Context;

import java.util.List;

/**
 * Owns the movie list: starts its download from the URL in the movie_list_url setting, and the
 * task hands the parsed records to the listener.
 */
public class MovieRepository {

    final Context context;
    List movies;

    public MovieRepository(Context context, List movies, OnMoviesLoadedListener listener) {
        this.context = context;
        // The caller's list object is kept by reference.
        this.movies = movies;
        MovieDownloadTask task = new MovieDownloadTask(this);
        // The listener is set before execute, so the task already holds it when the download ends.
        task.listener = listener;
        // Passed as a String[], since the task casts its parameters to one.
        task.execute((Object[]) new String[]{context.getString(R.string.movie_list_url)});
    }
}
