/*
 * Reacts to the server's reply about a purchase order. When the reply's OrderStatus has status 1,
 * it asks the Play billing client to consume the purchase by its token, posts a PurchaseEvent on
 * the default EventBus, shows a success toast and schedules message 1001 carrying the order status
 * on the billing page's handler. Any other status does nothing, and a failed request only shows a
 * toast.
 */
package app.billing;

import android.os.Message;

import com.milolive.social.R;

import lib.app.core.event.PurchaseEvent;
import app.model.response.ApiResponse;
import app.model.response.OrderStatus;
import app.net.BaseCallback;
import app.main.core.base.util.SpannableUtils;
import h.a.a.a.c;
import h.a.a.a.d;
import h.a.a.a.g0;
import h.a.a.a.g_2;
import h.a.a.a.h0;
import h.a.a.a.h_2;
import h.a.a.a.j_2;
import h.a.a.a.w;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the server's answer to a purchase order: on success the purchase is consumed,
 * a PurchaseEvent is posted and the billing page is notified.
 */
public class PurchaseCallback extends BaseCallback {
    public final BillingPage owner;
    public final j_2 purchase;

    public PurchaseCallback(BillingPage owner, j_2 purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void onFailure(int code, String message) {
        SpannableUtils.showToast(R.string.update_order_failed);
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ApiResponse) data;
        // response.data is cast to OrderStatus, so a reply carrying another payload type throws
        // ClassCastException here.
        if (((OrderStatus) response.data).status == 1) {
            j_2 purchase = this.purchase;
            if (BillingHelper.billingClient != null) {
                String token = purchase.b();
                if (token == null) {
                    // Thrown before the event and toast, so a purchase without a token ends
                    // onSuccess with an exception and the page is never notified.
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                h_2 consumeParams = new h_2(null);
                consumeParams.a = token;
                c client = BillingHelper.billingClient;
                BillingHelper.ListenerStub consumeListener = new BillingHelper.ListenerStub();
                d clientImpl = (d) client;
                // When the client is not connected no consume call is made, yet the event, toast
                // and page message below still happen.
                if (!clientImpl.a()) {
                    g_2 result = w.j;
                } else if (clientImpl.d(new h0(clientImpl, consumeParams, consumeListener), 30000L, new g0(consumeListener, consumeParams)) == null) {
                    // Reached when d returns null instead of scheduling the consume task, which
                    // has a 30000 ms timeout and g0 as its fallback.
                    clientImpl.f();
                }
            }
            EventBus.getDefault().post(new PurchaseEvent());
            SpannableUtils.showToast(R.string.google_inapp_success);
            BillingPage page = this.owner;
            if (page.callback != null) {
                // Removing a queued 1001 first keeps at most one pending, so two successes within
                // 200 ms deliver only the later order status.
                page.handler.removeMessages(1001);
                Message message = Message.obtain();
                message.what = 1001;
                message.obj = response.data;
                this.owner.handler.sendMessageDelayed(message, 200L);
            }
        }
    }
}
