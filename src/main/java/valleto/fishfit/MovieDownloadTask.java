/*
 * Fetches a URL on the background thread and stores its text in filesDir/thisplace.json. It then
 * parses that file on the main thread, puts the result in owner.movies and passes it to the
 * listener. The caller must set the listener before the task finishes and pass the URL as the
 * first execute argument.
 */
package valleto.fishfit;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the movie list and stores it to a local file
 */
class MovieDownloadTask extends AsyncTask {

    final MovieRepository owner;

    /**
     * If this is still null when publishResult runs, the NullPointerException is caught and
     * logged, and owner.movies is already updated.
     */
    OnMoviesLoadedListener listener;
    MovieDownloadTask(MovieRepository parent){
        owner = parent;

    }

    protected String runDownload(String... urls) {
        // downloadFile logs its own I/O errors, so "false" comes only from exceptions that escape
        // it, for example an empty argument array failing at urls[0].
        boolean downloaded=false;
        try{
            downloadFile(urls[0]);
            downloaded = true;
        }catch (Exception e){
        }
        return ""+downloaded;
    }

    /**
     * The result string is not consulted. The file is parsed whatever it holds, and readAll gives
     * an empty list if the file does not exist.
     */
    protected void publishResult(String result){
        Log.i("Testlog", "Done and Posting");
        try{
            MovieJsonReader parser = new MovieJsonReader(owner.context.getFilesDir() +"/thisplace.json");
            Log.i("Testlog", "now here");
            owner.movies = parser.readAll();
            listener.onMoviesLoaded(owner.movies);
            Log.i("Testlog", "SIZE done" + owner.movies.size());
        }catch(Exception e){
            Log.i("Testlog", "IO exception cant parce stream: " + e.getMessage());
        }
    }

    //Handles the download on a separate thread.
    public void downloadFile(String address){
        FileOutputStream out;

        // Opening the output truncates any earlier file first. If the URL then fails, the file is
        // left empty, and parsing it yields an empty list.
        try {
            // Set up to store this to local device file
            out = new FileOutputStream(owner.context.getFilesDir() +"/thisplace.json");

            try {
                // Set up from given address of json file
                URL url = new URL(address);

                try {
                    BufferedReader in=new BufferedReader(new InputStreamReader(url.openStream()));
                    BufferedWriter fout = new BufferedWriter(new OutputStreamWriter(out));
                    String line;
                    while ((line = in.readLine()) != null)
                    {
                        // readLine drops line endings and nothing is written in their place, so
                        // the stored text has all lines joined without separators.
                        fout.write(line);
                    }
                    in.close();
                    // Closing the writer flushes its buffer and closes the underlying file stream.
                    fout.close();
                } catch (IOException e) {
                    Log.i("Testlog", "IO " + e.getMessage());
                }
            } catch (MalformedURLException e) {
                Log.i("Testlog", "bad url " + e.getMessage());
            }

        } catch (FileNotFoundException e) {
            Log.i("Testlog", "file not found " + e.getMessage());
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The first argument must be the URL string, because runDownload reads only urls[0].
        return runDownload((String[])objects);
    }

    /**
     * AsyncTask runs this on the main thread, so the listener callback can touch views.
     */
    @Override
    protected void onPostExecute(Object o) {
        publishResult((String)o);
    }

}
