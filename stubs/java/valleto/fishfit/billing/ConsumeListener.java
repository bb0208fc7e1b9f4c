// Stand-in for the app store's billing client (not rebuilt here): the app's consume listeners
// implement no call of it.
package valleto.fishfit.billing;

public interface ConsumeListener {
}
