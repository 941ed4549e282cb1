package h.a.a.a;

import android.app.Activity;

/**
 * Stand-in for the Play Billing client (BillingClient), under the name the billing code calls; the
 * billing service is not rebuilt: see {@link d}. a() is isReady, b(listener) starts the connection,
 * launchBillingFlow (under the library's own name) starts a purchase of the SKU details.
 */
public abstract class c {

    public abstract boolean a();

    public abstract void b(e_2 listener);

    public abstract g_2 launchBillingFlow(Activity activity, l_2 skuDetails);

    /**
     * Stand-in for the client's builder: c is the purchase-update listener the client is built with.
     */
    public static class a {
        public k_2 c;

        /**
         * Builds with no context or listener, where the library's builder throws.
         */
        public c build() {
            return new d(c);
        }
    }
}
