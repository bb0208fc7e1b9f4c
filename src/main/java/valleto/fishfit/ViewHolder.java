package valleto.fishfit;

import android.widget.TextView;

/**
 * Class created for label visual representation for movie info in listView
 */
class ViewHolder {
    /**
     * These are set together when a row is inflated and stored as the row's tag.
     */
    public TextView category;
    public TextView difficulty;
    public TextView age;
    public TextView title;
}
