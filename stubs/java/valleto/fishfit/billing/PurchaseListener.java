// Stand-in for the app store's billing client (not rebuilt here): told when a purchase flow ends.
package valleto.fishfit.billing;

public interface PurchaseListener {
    void onPurchaseFinished(IabResult result, Purchase info);
}
