package app.billing;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.play_billing.zzb;
import com.milolive.social.R;

import app.main.core.base.util.SpannableUtils;
import h.a.a.a.c;
import h.a.a.a.d;
import h.a.a.a.e_2;
import h.a.a.a.g_2;
import h.a.a.a.i_2;
import h.a.a.a.j_2;
import h.a.a.a.k_2;
import h.a.a.a.l_2;
import h.a.a.a.m_2;
import h.a.a.a.p_2;
import h.a.a.a.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Wraps the Google Play billing client for in-app purchases.
 * It keeps the connection to the billing service ready, queries SKU details and existing purchases,
 * and checks for Google Play Services availability.
 */
public class BillingHelper {

    /**
     * These listeners are static and shared by all sessions. Each BillingSession constructor
     * replaces all three, so only the most recently created session receives callbacks.
     */
    public static PurchaseListener purchaseListener;
    public static PurchaseStateListener queryListener;
    public static FailureListener failureListener;
    public static c billingClient;
    public static c.a billingConfig;
    public static final BillingHelper INSTANCE = new BillingHelper();
    /**
     * The details of these SKUs are queried after every successful connection. PurchaseQueryTask
     * copies the list before sending it, so later edits do not change a request that is already
     * running.
     */
    public ArrayList<String> pendingSkus = new ArrayList<>();

    /**
     * Checks if Google Play Services is available on the device.
     *
     * @param context The application context.
     * @return True if Google Play Services is available, false otherwise.
     */
    public static boolean isGooglePlayAvailable(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // A status of 0 is the success code of GoogleApiAvailability. Any other status counts as
        // unavailable.
        return availability != null && availability.isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Ensures the billing client is ready for use. If not, it attempts to start the connection;
     * once connected, the SKU details and the existing in-app purchases are queried.
     *
     * @return True if the billing client is ready, false otherwise.
     */
    public boolean ensureBillingReady() {
        // While a connection is being started, this returns false rather than waiting. The SKU and
        // purchase queries then run from the connection callback instead of from the caller.
        // The client is built once, with the listener that forwards purchase updates.
        if (billingClient == null) {
            billingConfig = new c.a();
            billingConfig.c = new PurchasesResponseListener();
            billingClient = billingConfig.build();
        }
        c client = billingClient;
        if (client == null) {
            return false;
        } else if (!client.a()) {
            billingClient.b(new e_2() {
                public void a(g_2 result) {
                    // Only response code 0 counts as a successful connection. Any other code skips
                    // both queries.
                    if (result.a == 0) {
                        if (failureListener != null) {
                            BillingSession.FailureHandler handler = (BillingSession.FailureHandler) failureListener;
                        }

                        PurchaseQueryTask queryTask = new PurchaseQueryTask(BillingHelper.this, pendingSkus, "inapp");
                        // Readiness is checked again here. If the client is not ready, another
                        // connection attempt starts and this round's SKU query is skipped.
                        if (ensureBillingReady()) {
                            queryTask.run();
                        }

                        // Purchases the user already owns are forwarded after every successful
                        // connection. A null result (failed query) is not forwarded.
                        List<j_2> purchases = queryInAppPurchases();
                        if (purchaseListener != null && purchases != null) {
                            ((BillingPage.PurchasesCallback) purchaseListener).onPurchases(purchases);
                        }
                    } else if (failureListener != null) {
                        BillingSession.FailureHandler handler = (BillingSession.FailureHandler) failureListener;
                    }

                }
            });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Public interface for receiving purchases.
     */
    public interface PurchaseListener {
    }

    /**
     * Public interface for receiving the results of the SKU query.
     */
    public interface PurchaseStateListener {
    }

    /**
     * Public interface for being told that the billing setup has finished.
     */
    public interface FailureListener {
    }

    /**
     * Empty listener passed when consuming a purchase.
     */
    public static class ListenerStub implements i_2 {
    }

    /**
     * Forwards purchase updates to the purchase listener and reports failed updates.
     */
    public class PurchasesResponseListener implements k_2 {
        private PurchasesResponseListener() {
        }

        public void a(g_2 result, List<j_2> purchases) {
            // purchaseListener must be a BillingPage.PurchasesCallback. Any other implementation
            // throws ClassCastException on both paths.
            if (purchaseListener != null) {
                if (result.a == 0 && purchases != null) {
                    ((BillingPage.PurchasesCallback) purchaseListener).onPurchases(purchases);
                } else {
                    BillingPage.PurchasesCallback callback = (BillingPage.PurchasesCallback) purchaseListener;
                    SpannableUtils.showToast(R.string.google_inapp_failed);
                    // Removing message 1002 before re-posting it leaves at most one pending 1002
                    // message, even when failures repeat. It is sent 200 ms later.
                    callback.owner.handler.removeMessages(1002);
                    callback.owner.handler.sendEmptyMessageDelayed(1002, 200L);
                }

            }
        }
    }

    /**
     * Stores the queried in-app SKU details in the billing session of the listener.
     */
    public class PurchaseHistoryListener implements m_2 {
        public final PurchaseStateListener listener;
        public final String skuType;

        public PurchaseHistoryListener(PurchaseStateListener listener, String skuType) {
            this.listener = listener;
            this.skuType = skuType;
        }

        public void a(g_2 result, List<l_2> skuDetailsList) {
            if (this.listener != null) {
                // Failed queries and SKU types other than "inapp" leave purchaseHistory unchanged.
                if (result.a == 0 && skuDetailsList != null) {
                    String type = this.skuType;
                    // The listener must be a BillingSession.PurchaseStateHandler, or this cast
                    // throws.
                    BillingSession.PurchaseStateHandler handler = (BillingSession.PurchaseStateHandler) this.listener;
                    if ("inapp".equals(type)) {
                        handler.owner.purchaseHistory = skuDetailsList;
                    }
                }

            }
        }
    }

    /**
     * Returns the in-app purchases known to the billing client.
     *
     * @return The list of in-app purchases, or null if they could not be read.
     */
    public List<j_2> queryInAppPurchases() {
        c client = billingClient;
        List<j_2> purchases = null;
        if (client != null) {
            // If the client is not connected, this starts a connection and returns null. The
            // connection callback queries purchases again and forwards them.
            if (!client.a()) {
                this.ensureBillingReady();
            } else {
                d clientImpl = (d) billingClient;
                j_2.a result;
                if (!clientImpl.a()) {
                    result = new j_2.a(w.j, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    zzb.zzb("BillingClient", "Please provide a valid SKU type.");
                    result = new j_2.a(w.f, null);
                } else {
                    Future future = clientImpl.d(new p_2(clientImpl, "inapp"), 5000L, null);

                    try {
                        // This blocks the calling thread for up to 5000 ms. Timeout and
                        // cancellation map to one result, and any other exception maps to another.
                        result = (j_2.a) future.get(5000L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException exception) {
                        result = new j_2.a(w.k, null);
                    } catch (Exception exception) {
                        result = new j_2.a(w.h_3, null);
                    }
                }

                // Only a result with code 0 yields purchases. Every other outcome returns null.
                if (result != null && result.b.a == 0) {
                    purchases = result.a;
                }
            }
        }

        return purchases;
    }
}
