/*
 * Connects one pay screen to billing and the server. loadProducts fills the adapter with the
 * server's products of one type and queues their SKUs for a query on the session's manager. buy
 * starts a flow only for an entry in the session's purchaseHistory whose sku matches the item's.
 * The session is built with PurchasesCallback, so each purchase it reports goes to the server, and
 * PurchaseCallback answers through the page's handler.
 */
package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.main.core.data.net.bean.ProductItem;
import app.model.request.OrderStatusRequest;
import app.model.request.RecordListRequest;
import app.model.response.ApiResponse;
import app.net.BaseCallback;
import app.remote.ApiClient;
import h.a.a.a.j_2;
import h.a.a.a.l_2;

import java.util.List;

/**
 * The billing flow of one pay screen: its session's purchases go to the server for confirmation,
 * and the handler hands 1001 (order confirmed, obj the OrderStatus) and 1002 (purchase failed) to
 * the page's callback.
 */
public class BillingPage {

    public final Handler.Callback callback;
    public final Handler handler;
    public final BillingSession session;

    public BillingPage(Activity activity, Handler.Callback callback) {
        this.callback = callback;
        // Bound to the main looper, so the page's callback runs on the main thread whatever thread
        // sends the message.
        this.handler = new Handler(Looper.getMainLooper(), callback);
        // Every purchase the session reports reaches PurchasesCallback and from there the server.
        this.session = new BillingSession(activity, new PurchasesCallback());
    }

    /**
     * Shows the server's products of this type in the adapter and queries their SKUs' details.
     */
    public void loadProducts(String type, BaseQuickAdapter adapter) {
        RecordListRequest body = new RecordListRequest();
        body.type = type;
        ApiClient.INSTANCE.api.fetchRecordList(body).subscribe(new BaseCallback<ApiResponse<List<ProductItem>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ProductItem>> response) {
                adapter.setList(response.data);
                BillingHelper manager = session.manager;
                // Cleared first so SKUs from an earlier load, or from another type, never join
                // this query.
                manager.pendingSkus.clear();
                for (ProductItem item : response.data) {
                    manager.pendingSkus.add(item.sku);
                }
                // A client connected before queries at once; otherwise its connection does.
                if (manager.ensureBillingReady()) {
                    new PurchaseQueryTask(manager, manager.pendingSkus, "inapp").run();
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Launches the Play billing flow of the product from the page's activity; until its SKU
     * details have arrived, nothing happens.
     */
    public void buy(ProductItem item) {
        if (session.purchaseHistory != null) {
            for (l_2 details : session.purchaseHistory) {
                if (details.sku.equals(item.sku)) {
                    BillingHelper.billingClient.launchBillingFlow(session.activity, details);
                }
            }
        }
    }

    /**
     * Sends each purchase to the server, whose answer PurchaseCallback handles.
     */
    public class PurchasesCallback implements BillingHelper.PurchaseListener {
        /**
         * The enclosing page, passed to every PurchaseCallback so answers can reach its handler.
         */
        public final BillingPage owner = BillingPage.this;

        /**
         * Each purchase gets its own request and its own PurchaseCallback, so answers are handled
         * one purchase at a time, in whatever order the server returns them.
         */
        public void onPurchases(List<j_2> purchases) {
            for (j_2 purchase : purchases) {
                OrderStatusRequest body = new OrderStatusRequest();
                body.productId = purchase.sku;
                body.purchaseToken = purchase.b();
                ApiClient.INSTANCE.api.fetchOrderStatus(body).subscribe(new PurchaseCallback(owner, purchase));
            }
        }
    }
}
