/*
 * Binds a list of Movie objects to list_item rows. Each new row is inflated once, given a font and
 * optional colour, and has its four TextViews cached in a ViewHolder stored as the row's tag.
 * Recycled rows reuse that holder, so only the text is rewritten on each getView. The stored list
 * reference backs getCount, getItem and getMovie.
 */
package valleto.fishfit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Class created to handle listView layout
 */
public class MovieAdapter extends ArrayAdapter {
    private Context context;
    /**
     * Raw list; each entry is cast to Movie, so an entry of any other type throws
     * ClassCastException in getMovie and getView.
     */
    private List movies;

    public MovieAdapter(List movies, Context context) {
        super(context, R.layout.list_item, movies);
        this.movies = movies;
        this.context = context;
    }

    public Movie getMovie(int position) {
        Log.i("Testlog", "grabing ITEM");
        return (Movie) movies.get(position);
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Object getItem(int position) {
        return getMovie(position);
    }

    @Override
    public long getItemId(int position) {
        // Movie does not override hashCode, so ids are identity hashes and change when the list is
        // rebuilt from newly parsed objects.
        return movies.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This holder is only used for a fresh row; for a recycled row it is replaced by the one
        // in the tag.
        ViewHolder viewHolder = new ViewHolder();

        // Font and gender colour are set only when a row is first inflated, so recycled rows keep
        // the colour chosen at that time.
        if (convertView == null) {

            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.list_item, parent, false);

            TextView labelTitle = (TextView) convertView.findViewById(R.id.movie_title);
            TextView diff = (TextView) convertView.findViewById(R.id.difficulty);
            TextView age = (TextView) convertView.findViewById(R.id.age);
            TextView cat = (TextView) convertView.findViewById(R.id.category);
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/helveticaneuethin.ttf");
            labelTitle.setTypeface(font);
            diff.setTypeface(font);
            age.setTypeface(font);
            cat.setTypeface(font);

            SharedPreferences prefs = context.
                    getSharedPreferences("valleto.fishfit", Context.MODE_PRIVATE);
            boolean gender = prefs.getBoolean("Gender", true);
            // The preference defaults to true, so the orchid title colour applies until "Gender"
            // is stored as false.
            if(gender)
                labelTitle.setTextColor(context.getResources().getColor(R.color.orchid));

            viewHolder.title = labelTitle;
            viewHolder.age = age;
            viewHolder.difficulty = diff;
            viewHolder.category = cat;

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Movie current = (Movie) movies.get(position);
        // A null list entry makes current.title throw NullPointerException, and the catch puts
        // failure text in all four fields.
        try {
            viewHolder.title.setText(current.title);
            // Concatenating with an empty string turns a null category into the text "null".
            viewHolder.category.setText(current.category + "");
            viewHolder.age.setText(current.ageGroup + "");
            // Only 0, 1 and 2 set a label. For any other value, such as 3, the difficulty text is
            // left as is, so a recycled row keeps the label it showed before.
            switch (current.skillLevel) {
                case 0:
                    viewHolder.difficulty.setText("Beginner");
                    break;
                case 1:
                    viewHolder.difficulty.setText("Intermediate");
                    break;
                case 2:
                    viewHolder.difficulty.setText("Advanced");
                    break;
            }
        }catch(NullPointerException e){
            Log.i("Testlog", "FAILEDLoad");
            viewHolder.title.setText("FAILED TO LOAD");
            viewHolder.category.setText("FAILED TO LOAD");
            viewHolder.age.setText("FAILED TO LOAD");
            viewHolder.difficulty.setText("FAILED TO LOAD");
        }
        return convertView;
    }

}
