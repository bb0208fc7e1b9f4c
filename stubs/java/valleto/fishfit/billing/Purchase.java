// Stand-in for the app store's billing client (not rebuilt here): the product a purchase was for.
package valleto.fishfit.billing;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
