/*
 * Plain response payload; status stays 0 when the answer leaves it out.
 */
package app.model.response;

/**
 * The server's verdict on a purchase order; status 1 is confirmed.
 */
public class OrderStatus {
    public int status;
}
