/*
 * Inventory query callback type for the single-video screen that only keeps a reference to it.
 */
package valleto.fishfit;

import valleto.fishfit.billing.QueryListener;

class SingleVideoQueryListener implements QueryListener {
    final Single_video activity;

    SingleVideoQueryListener(Single_video activity) {
        this.activity = activity;
    }
}
