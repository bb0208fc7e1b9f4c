/*
 * Consume callback holder for the single-video screen; it stores the activity and adds no
 * behaviour.
 */
package valleto.fishfit;

import valleto.fishfit.billing.ConsumeListener;

class SingleVideoConsumeListener implements ConsumeListener {
    final Single_video activity;

    SingleVideoConsumeListener(Single_video activity) {
        this.activity = activity;
    }
}
