/*
 * Reads a JSON array of flat objects from a file into Movie objects. readAll opens the file and
 * returns parseMovies' result, or an empty list if opening or reading fails. parseMovies reads the
 * tokens in lenient mode and fills one Movie per object. An object is closed and added only when
 * its "reptype" key is read, so "reptype" must be the last key in each object.
 */
package valleto.fishfit;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

/**
 * Class that parses Movies from local file
 */
public class MovieJsonReader {

    String path;
    public MovieJsonReader(String pathString) {
        path = pathString;
    }

    /**
     * Never returns null: each failure path falls through to the empty list below.
     */
    public List readAll(){

        Log.i("Testlog", "Getting data!!/n/n/n/n/n");
        List movies;
        try{
            FileInputStream in;

            try {
                // Open local device file
                in = new FileInputStream(path);

                try {

                    BufferedReader inR=new BufferedReader(new InputStreamReader(in));
                    movies = parseMovies(new JsonReader( inR));
                    // If close throws, the parsed list is discarded and the empty list is returned
                    // instead.
                    inR.close();
                    return movies;
                } catch (IOException e) {
                    Log.i("Testlog", "IO " + e.getMessage());
                }

            } catch (FileNotFoundException e) {
                Log.i("Testlog", "file not found " + e.getMessage());
            }

        }catch(Exception e){
            // parseMovies can throw unchecked exceptions, such as IllegalStateException for an
            // unexpected token, and they end up here.
            Log.e("Testlog", "Failed open" + e.getMessage() );
        }
        // Empty list when reading failed
        movies = new LinkedList<Movie>();

        return movies;
    }

    // Does not close the reader
    public List parseMovies(JsonReader reader){
        // The reader must sit before a top-level array. Parsed objects are returned in file order.
        List movies = new LinkedList<Movie>();
        try {
            // Lenient mode also lets more top-level values follow the array, which the skips below
            // rely on.
            reader.setLenient(true);

            reader.beginArray();

            // Only the first object is opened here; each later one is opened after the previous
            // object's "reptype".
            reader.beginObject();
            Movie next = new Movie();
            while(reader.hasNext()) {
                if(reader.peek().equals(JsonToken.END_DOCUMENT))
                    break;

                // Each name must match one of the branches below. An unknown key leaves its value
                // unread, the next nextName throws IllegalStateException, and readAll then returns
                // an empty list.
                String name = reader.nextName();
                if( name.equals("ageGroup") ){
                    next.ageGroup = reader.nextInt();

                }if(name.equals("skillLevel")){
                    next.skillLevel = reader.nextInt();

                } if(name.equals("category")){
                    next.category = reader.nextString();

                } if(name.equals("title")){
                    next.title = reader.nextString();

                } if(name.equals("content")){
                    next.content = reader.nextString();

                } if(name.equals("link")){
                    next.link = reader.nextString();
                } if(name.equals("id")){
                    // id is read but not stored
                    reader.nextInt();
                    } if(name.equals("reps")){
                    next.reps = reader.nextInt();



                } if(name.equals("reptype")){

                    try{
                        next.repType = reader.nextString();
                    }catch(Exception e){
                        Log.i("Testlog","fail");
                    }

                    // "reptype" ends the object. If another object follows it is opened, otherwise
                    // the array is closed.
                    reader.endObject();
                    if(reader.peek().equals(JsonToken.BEGIN_OBJECT)){
                        reader.beginObject();
                    }else{


                        // last object found, finish out array
                        reader.endArray();

                        // After the array, at most two further top-level values are skipped. The
                        // loop's hasNext then reports the end of the document.
                        reader.hasNext();
                        // Skip trailing values
                        if(reader.hasNext()){
                            reader.skipValue();

                            if(reader.hasNext()){
                                reader.skipValue();

                            }
                        }
                    }

                    // The Movie is added even after the array has been closed; a fresh Movie takes
                    // the next object's fields.
                    movies.add(next);
                    next = new Movie();

                }
            }

        }catch (IOException e) {
            // On a read error the Movies added so far are returned. For example, a file cut short
            // in its third object yields the first two.
            Log.e("Testlog", e.getMessage());
        }

        Log.i("Testlog",movies.size()+"");
        return movies;
    }

}
