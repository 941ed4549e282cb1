package h.a.a.a;

/**
 * Stand-in for Play Billing's ConsumeResponseListener; the billing code calls none of its members.
 */
public interface i_2 {
}
