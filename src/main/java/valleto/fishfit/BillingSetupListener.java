/*
 * Callback for the in-app billing setup started by the single-video screen; it only logs whether
 * setup succeeded, including the result text on failure, and changes no state.
 */
package valleto.fishfit;

import android.util.Log;

import valleto.fishfit.billing.IabResult;
import valleto.fishfit.billing.SetupListener;

class BillingSetupListener implements SetupListener {
    final Single_video activity;

    BillingSetupListener(Single_video activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            Log.d("Testlog", "In-app Billing setup failed: " + result);
        } else {
            Log.d("Testlog", "In-app Billing is set up OK");
        }
    }
}
