// Stand-in for the app store's billing client (not rebuilt here). There is no store: setup
// succeeds and every purchase answers unpaid, unless a test's own call to setNextResponse has set
// the answer to the next purchase.
package valleto.fishfit.billing;

import android.app.Activity;

public class IabHelper {
    // The store's "user cancelled": not paid.
    static final int UNPAID = 1;
    private static int nextResponse = UNPAID;

    // For tests only: the answer to the next purchase, which then goes back to unpaid.
    public static void setNextResponse(int response) {
        nextResponse = response;
    }

    public void startSetup(SetupListener listener) {
        listener.onSetupFinished(new IabResult(0, "Setup successful"));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseListener listener, String extraData) {
        int response = nextResponse;
        nextResponse = UNPAID;
        listener.onPurchaseFinished(new IabResult(response, response == UNPAID ? "Purchase not completed"
                : "Response " + response), new Purchase(sku));
    }
}
