package h.a.a.a;

/**
 * Stand-in for Play Billing's BillingClientStateListener: a(result) when the connection is set up.
 */
public interface e_2 {
    void a(g_2 result);
}
