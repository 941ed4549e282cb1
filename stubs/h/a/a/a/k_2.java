package h.a.a.a;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener: a(result, purchases).
 */
public interface k_2 {
    void a(g_2 result, List<j_2> purchases);
}
