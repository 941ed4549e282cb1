package h.a.a.a;

/**
 * Stand-in for Play Billing's SkuDetails: the SKU they are of.
 */
public class l_2 {
    public final String sku;

    public l_2(String sku) {
        this.sku = sku;
    }
}
