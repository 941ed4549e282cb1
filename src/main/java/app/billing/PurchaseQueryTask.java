/*
 * Requests Play billing details for a list of SKUs of one type and hands the outcome to a
 * PurchaseHistoryListener, which stores successful in-app results in the current BillingSession.
 * Error codes, such as for a disconnected client or an empty type, go to the same listener with a
 * null list, which it ignores.
 */
package app.billing;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzb;

import h.a.a.a.c;
import h.a.a.a.c0;
import h.a.a.a.d;
import h.a.a.a.e0;
import h.a.a.a.w;

import java.util.ArrayList;

/**
 * Queries the details of the given SKUs of one SKU type.
 */
public class PurchaseQueryTask implements Runnable {

    public final BillingHelper owner;
    public final ArrayList skus;
    public final String skuType;

    public PurchaseQueryTask(BillingHelper owner, ArrayList skus, String skuType) {
        this.owner = owner;
        this.skus = skus;
        this.skuType = skuType;
    }

    @Override
    public void run() {

        // Without a client there is nothing to query, and no listener is called.
        if (BillingHelper.billingClient == null) {
            BillingHelper.PurchaseStateListener stateListener = BillingHelper.queryListener;
            if (stateListener != null) {
                BillingSession.PurchaseStateHandler handler = (BillingSession.PurchaseStateHandler) stateListener;
            }
            return;
        }

        // Copied so later changes to the shared pending list do not alter this request.
        ArrayList skuList = new ArrayList<>(this.skus);

        String skuType = this.skuType;
        c billingClient = BillingHelper.billingClient;

        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }

        // Built on owner because PurchaseHistoryListener is an inner class of BillingHelper; it
        // captures queryListener as it is at this moment.
        BillingHelper.PurchaseHistoryListener listener = owner.new PurchaseHistoryListener(BillingHelper.queryListener, skuType);

        d clientImpl = (d) billingClient;
        if (!clientImpl.a()) {
            listener.a(w.j, null);
        } else if (TextUtils.isEmpty(skuType)) {
            zzb.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.a(w.f, null);
        } else if (clientImpl.d(new c0(clientImpl, skuType, skuList, null, listener), 30000L, new e0(listener)) == null) {
            // d returning null means the query was not scheduled; the result of f is reported
            // instead.
            listener.a(clientImpl.f(), null);
        }
    }
}
