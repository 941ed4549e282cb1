package h.a.a.a;

/**
 * Stand-in for the Play Billing client (BillingClient), under the name the billing code calls; the
 * billing service is not rebuilt: see {@link d}. a() is isReady, b(listener) starts the connection.
 */
public abstract class c {

    public abstract boolean a();

    public abstract void b(e_2 listener);

    /**
     * Stand-in for the client's builder: c is the purchase-update listener the client is built with.
     */
    public static class a {
        public k_2 c;

        public c build() {
            return new d(c);
        }
    }
}
