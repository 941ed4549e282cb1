package lib.app.core.event;

/**
 * Posted on EventBus when a purchase was confirmed, or the server asks for purchase-dependent
 * data to be reloaded.
 */
public class PurchaseEvent {
}
