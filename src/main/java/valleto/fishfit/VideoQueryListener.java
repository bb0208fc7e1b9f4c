/*
 * Query callback for the video display screen; it stores the activity only.
 */
package valleto.fishfit;

import valleto.fishfit.billing.QueryListener;

class VideoQueryListener implements QueryListener {
    final VideoDisplay activity;

    VideoQueryListener(VideoDisplay activity) {
        this.activity = activity;
    }
}
