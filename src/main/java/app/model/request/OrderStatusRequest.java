/*
 * Filled by BillingPage.PurchasesCallback from each purchase and sent to fetchOrderStatus.
 */
package app.model.request;

/**
 * Asks the server to confirm a Play purchase.
 */
public class OrderStatusRequest {
    public String productId;
    public String purchaseToken;
}
