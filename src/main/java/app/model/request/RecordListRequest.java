/*
 * Built by BillingPage.loadProducts with the type it is given.
 */
package app.model.request;

/**
 * Asks for the products of one kind.
 */
public class RecordListRequest {
    public String type;
}
