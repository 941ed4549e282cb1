/*
 * Binds one screen's billing callbacks to the process-wide BillingHelper by overwriting its static
 * listener fields, so the most recently built session receives all later purchase, query and setup
 * callbacks. Its query handler is how in-app SKU details reach purchaseHistory once
 * BillingHelper's SKU query succeeds.
 */
package app.billing;

import android.app.Activity;

import h.a.a.a.l_2;

import java.util.List;

/**
 * Registers the billing listeners of one session with the shared BillingHelper.
 */
public class BillingSession {

    /**
     * Stays null until an in-app SKU query returns code 0 with a non-null list; BillingHelper's
     * PurchaseHistoryListener writes it through PurchaseStateHandler.owner.
     */
    public List<l_2> purchaseHistory;
    public final Activity activity;
    public BillingHelper.PurchaseListener listener;
    public BillingHelper manager;

    public BillingSession(Activity activity, BillingHelper.PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
        // All three static listeners are cleared first, so a new session replaces whatever a
        // previous one registered.
        BillingHelper.purchaseListener = null;
        BillingHelper.queryListener = null;
        BillingHelper.failureListener = null;
        // Only the existing builder config is touched; ensureBillingReady creates a fresh config
        // whenever it has to build a client.
        if (BillingHelper.billingConfig != null) {
            BillingHelper.billingConfig.c = null;
        }

        BillingHelper.PurchaseListener purchaseListener = this.listener;
        BillingHelper.purchaseListener = purchaseListener;
        PurchaseStateHandler stateHandler = new PurchaseStateHandler();
        BillingHelper.queryListener = stateHandler;
        FailureHandler failureHandler = new FailureHandler();
        BillingHelper.failureListener = failureHandler;
        this.manager = BillingHelper.INSTANCE;
    }

    /**
     * Default implementation of BillingHelper's query listener.
     */
    public class PurchaseStateHandler implements BillingHelper.PurchaseStateListener {
        /**
         * The session that receives the queried SKU details.
         */
        public final BillingSession owner = BillingSession.this;

        private PurchaseStateHandler() {

        }
    }

    /**
     * Default implementation of BillingHelper's setup listener.
     */
    public class FailureHandler implements BillingHelper.FailureListener {
        private FailureHandler() {
        }
    }
}
