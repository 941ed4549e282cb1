package h.a.a.a;

/**
 * Stand-in for Play Billing's fixed results: j service disconnected, f developer error (bad SKU
 * type), k timed out, h_3 error.
 */
public class w {
    public static final g_2 j = new g_2(-1);
    public static final g_2 f = new g_2(5);
    public static final g_2 k = new g_2(-3);
    public static final g_2 h_3 = new g_2(6);
}
