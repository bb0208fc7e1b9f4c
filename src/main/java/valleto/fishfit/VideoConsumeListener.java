/*
 * Consume callback bound to the video display screen, holding its activity and nothing more.
 */
package valleto.fishfit;

import valleto.fishfit.billing.ConsumeListener;

class VideoConsumeListener implements ConsumeListener {
    final VideoDisplay activity;

    VideoConsumeListener(VideoDisplay activity) {
        this.activity = activity;
    }
}
