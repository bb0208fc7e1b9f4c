package valleto.fishfit;

import java.util.List;

// Listener to push parsed JSON data to gui thread
public interface OnMoviesLoadedListener {
    // When parsing onPost() completed after downloading updated list
    public void onMoviesLoaded(List movies);
}
