package h.a.a.a;

import java.util.List;

/**
 * Stand-in for Play Billing's Purchase: the SKU bought and b(), the purchase token.
 */
public class j_2 {
    public final String sku;
    private final String token;

    /**
     * Only SKU and token; the library's Purchase parses Play's purchase JSON.
     */
    public j_2(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String b() {
        return token;
    }

    /**
     * Stand-in for Play Billing's PurchasesResult: the purchases a and the result b.
     */
    public static class a {
        public final List<j_2> a;
        public final g_2 b;

        public a(g_2 b, List<j_2> a) {
            this.a = a;
            this.b = b;
        }
    }
}
