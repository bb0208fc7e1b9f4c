// Stand-in for the app store's billing client (not rebuilt here): told when billing setup ends.
package valleto.fishfit.billing;

public interface SetupListener {
    void onSetupFinished(IabResult result);
}
